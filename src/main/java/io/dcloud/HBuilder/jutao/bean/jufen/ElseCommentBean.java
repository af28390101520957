/*
 * Holds a three-level tree of plain data: top-level returnCode, returnMsg and sysdate strings plus
 * one DataEntity, which carries paging counters and a list of RecordListEntity items, each of
 * which can point to one StatEntity of totals. Every class here has only a getter and a setter per
 * field and declares no constructor, so the implicit no-argument constructor leaves every object
 * at null and 0 until its setters fill it. Nothing computes, validates or copies. Values,
 * including list and nested object references, are stored and handed back exactly as given. A
 * caller walks the tree top-down through getters, and any level that was never set comes back
 * null.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * 其他评论
 */
public class ElseCommentBean {

    /**
     * Stays null until setData is called, so a chain such as getData().getRecordList() throws
     * NullPointerException on an object whose data was never set.
     */
    private DataEntity data;
    /**
     * Both status fields are plain Strings stored as given; nothing here interprets returnCode or
     * checks that returnMsg matches it.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Kept as text; no date parsing or format check happens in this class.
     */
    private String sysdate;

    /**
     * Stores the reference itself, so later changes made to the passed DataEntity are visible
     * through getData.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public DataEntity getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getSysdate() {
        return sysdate;
    }

    /**
     * Static nested class, so it can be created and filled on its own without an ElseCommentBean
     * instance.
     */
    public static class DataEntity {

        /**
         * Each int counter starts at 0, so a read of 0 cannot tell an unset value from a real
         * zero.
         */
        private int beginPageIndex;
        private int currentPage;
        private int endPageIndex;
        private int numPerPage;
        private int pageCount;
        /**
         * No counter is derived from another or checked against one. Setting totalCount to 45 with
         * numPerPage at 10 leaves pageCount at whatever was last set, 0 if never.
         */
        private int totalCount;
        /**
         * Null until setRecordList runs; an empty list and a missing list are different states to
         * a caller.
         */
        private List<RecordListEntity> recordList;

        public void setBeginPageIndex(int beginPageIndex) {
            this.beginPageIndex = beginPageIndex;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setEndPageIndex(int endPageIndex) {
            this.endPageIndex = endPageIndex;
        }

        public void setNumPerPage(int numPerPage) {
            this.numPerPage = numPerPage;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Keeps the caller's list object, so adding or removing items on it afterwards changes
         * what getRecordList returns.
         */
        public void setRecordList(List<RecordListEntity> recordList) {
            this.recordList = recordList;
        }

        public int getBeginPageIndex() {
            return beginPageIndex;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getEndPageIndex() {
            return endPageIndex;
        }

        public int getNumPerPage() {
            return numPerPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returns the stored reference, not a copy; edits made through it change this bean's list.
         */
        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        /**
         * One entry of recordList; like its parents it only stores values, and nothing fills or
         * links its fields on its own.
         */
        public static class RecordListEntity {

            private String content;
            /**
             * createTime and creationTime are two independent fields, each set and read only
             * through its own setter and getter; neither is filled from the other.
             */
            private String createTime;
            private String creationTime;
            private String headUrl;
            /**
             * The int id fields, starId, topicId and userId, default to 0 when never set.
             */
            private int id;
            private String isHotPeople;
            private String isShow;
            private String isspraise;
            private String nickName;
            private String openType;
            private String personalSign;
            private String shareContent;
            private String shareImgUrl;
            private String sharePageUrl;
            private String shareTitle;
            private int starId;
            /**
             * Null until setStat runs, so getStat().getPraiseTotal() fails on an entry without
             * stats.
             */
            private StatEntity stat;
            private int topicId;
            private int userId;
            private String userName;
            /**
             * Separate from StatEntity's version field; setting one does not touch the other.
             */
            private int version;
            /**
             * Declared with a wildcard, so elements read back as Object and need a cast, and
             * through this type only null can be added.
             */
            private List<?> commentList;

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsHotPeople(String isHotPeople) {
                this.isHotPeople = isHotPeople;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setIsspraise(String isspraise) {
                this.isspraise = isspraise;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }

            public void setPersonalSign(String personalSign) {
                this.personalSign = personalSign;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public void setShareImgUrl(String shareImgUrl) {
                this.shareImgUrl = shareImgUrl;
            }

            public void setSharePageUrl(String sharePageUrl) {
                this.sharePageUrl = sharePageUrl;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public void setStat(StatEntity stat) {
                this.stat = stat;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Accepts a list of any element type; the reference is stored without a copy.
             */
            public void setCommentList(List<?> commentList) {
                this.commentList = commentList;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public int getId() {
                return id;
            }

            public String getIsHotPeople() {
                return isHotPeople;
            }

            public String getIsShow() {
                return isShow;
            }

            public String getIsspraise() {
                return isspraise;
            }

            public String getNickName() {
                return nickName;
            }

            public String getOpenType() {
                return openType;
            }

            public String getPersonalSign() {
                return personalSign;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getShareImgUrl() {
                return shareImgUrl;
            }

            public String getSharePageUrl() {
                return sharePageUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public int getStarId() {
                return starId;
            }

            public StatEntity getStat() {
                return stat;
            }

            public int getTopicId() {
                return topicId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public int getVersion() {
                return version;
            }

            /**
             * Returns the stored wildcard list itself, which may be null if never set.
             */
            public List<?> getCommentList() {
                return commentList;
            }

            /**
             * Static nested holder of totals for one record; it has no link back to the entry that
             * holds it.
             */
            public static class StatEntity {

                /**
                 * All eight int fields start at 0, and no setter rejects negative values.
                 */
                private int attentionTotal;
                private int browseTotal;
                private int bsId;
                private int collectTotal;
                private int commentTotal;
                /**
                 * Independent of the enclosing entry's createTime; the two are never synchronized.
                 */
                private String createTime;
                private int praiseTotal;
                private int shareTotal;
                private int version;

                public void setAttentionTotal(int attentionTotal) {
                    this.attentionTotal = attentionTotal;
                }

                public void setBrowseTotal(int browseTotal) {
                    this.browseTotal = browseTotal;
                }

                public void setBsId(int bsId) {
                    this.bsId = bsId;
                }

                public void setCollectTotal(int collectTotal) {
                    this.collectTotal = collectTotal;
                }

                public void setCommentTotal(int commentTotal) {
                    this.commentTotal = commentTotal;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setPraiseTotal(int praiseTotal) {
                    this.praiseTotal = praiseTotal;
                }

                public void setShareTotal(int shareTotal) {
                    this.shareTotal = shareTotal;
                }

                public void setVersion(int version) {
                    this.version = version;
                }

                public int getAttentionTotal() {
                    return attentionTotal;
                }

                public int getBrowseTotal() {
                    return browseTotal;
                }

                public int getBsId() {
                    return bsId;
                }

                public int getCollectTotal() {
                    return collectTotal;
                }

                public int getCommentTotal() {
                    return commentTotal;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getPraiseTotal() {
                    return praiseTotal;
                }

                public int getShareTotal() {
                    return shareTotal;
                }

                public int getVersion() {
                    return version;
                }
            }
        }
    }
}
