/*
 * Holds one parsed reply listing star posts, one page at a time, as plain mutable objects with no
 * logic beyond field access. The outer object carries the reply status text and a DataEntity.
 * DataEntity holds the paging counters and a list of RecordListEntity posts, and each post may
 * hold a StatEntity of totals. Every setter stores its argument unchecked and every getter returns
 * the stored value, so nulls and out-of-range numbers pass straight through. Until a setter runs,
 * int fields read 0 and reference fields read null.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

//明星帖子
public class StarPostDataBean {

    /**
     * Status is kept as text; nothing in this class compares it against an expected value, so
     * callers decide what counts as success.
     */
    private String returnCode;
    /**
     * Stays null until setData is called, so a chain such as getData().getRecordList() needs a
     * null check at each step.
     */
    private DataEntity data;
    /**
     * Kept as the raw string it was set with; it is never parsed into a time value here.
     */
    private String sysdate;
    private String returnMsg;

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public String getSysdate() {
        return sysdate;
    }

    /**
     * Paging block of the reply; the six counters are stored independently and no relation between
     * them is enforced.
     */
    public static class DataEntity {

        private int currentPage;
        private int totalCount;
        /**
         * pageCount is not derived from the other counters: with totalCount 45 and numPerPage 10,
         * getPageCount still returns whatever was last set, or 0 if nothing was.
         */
        private int pageCount;
        private int endPageIndex;
        private int beginPageIndex;
        private int numPerPage;
        /**
         * May be null if never set, or empty for a page with no posts, and callers must treat both
         * cases.
         */
        private List<RecordListEntity> recordList;

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setEndPageIndex(int endPageIndex) {
            this.endPageIndex = endPageIndex;
        }

        public void setBeginPageIndex(int beginPageIndex) {
            this.beginPageIndex = beginPageIndex;
        }

        public void setNumPerPage(int numPerPage) {
            this.numPerPage = numPerPage;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list are visible
         * through getRecordList.
         */
        public void setRecordList(List<RecordListEntity> recordList) {
            this.recordList = recordList;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getEndPageIndex() {
            return endPageIndex;
        }

        public int getBeginPageIndex() {
            return beginPageIndex;
        }

        public int getNumPerPage() {
            return numPerPage;
        }

        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        /**
         * One post in the page. Flags such as isHotPeople, isspraise, isShow and openType are held
         * as Strings, so whatever value they carry is interpreted by the calling code, not here.
         */
        public static class RecordListEntity {

            private int userId;
            private String isHotPeople;
            private String userName;
            /**
             * creationTime and createTime are separate fields with separate accessors; setting one
             * leaves the other unchanged, so callers must read the one actually filled.
             */
            private String creationTime;
            private int topicId;
            /**
             * The int identifiers default to 0 when unset, which getters cannot tell apart from a
             * real id of 0.
             */
            private int id;
            private String openType;
            private int starId;
            private String headUrl;
            private String shareTitle;
            private String sharePageUrl;
            private String isspraise;
            private String shareContent;
            private String shareImgUrl;
            private String content;
            private String createTime;
            /**
             * Null until setStat is called, so reading counts through getStat() needs a null check
             * first.
             */
            private StatEntity stat;
            /**
             * The post's version is its own field, independent of the version inside StatEntity.
             */
            private int version;
            private String imgUrl;
            private String isShow;
            private String trendfrom;
            /**
             * Like the other URL fields, videoUrl is returned exactly as set, with no prefixing or
             * validation.
             */
            private String videoUrl;

            public StatEntity getStat() {
                return stat;
            }

            /**
             * Keeps the given StatEntity reference, so changes made to that object later appear
             * through this post.
             */
            public void setStat(StatEntity stat) {
                this.stat = stat;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setIsHotPeople(String isHotPeople) {
                this.isHotPeople = isHotPeople;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setSharePageUrl(String sharePageUrl) {
                this.sharePageUrl = sharePageUrl;
            }

            public void setIsspraise(String isspraise) {
                this.isspraise = isspraise;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public void setShareImgUrl(String shareImgUrl) {
                this.shareImgUrl = shareImgUrl;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setTrendfrom(String trendfrom) {
                this.trendfrom = trendfrom;
            }

            public int getUserId() {
                return userId;
            }

            public String getIsHotPeople() {
                return isHotPeople;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public int getTopicId() {
                return topicId;
            }

            public int getId() {
                return id;
            }

            public String getOpenType() {
                return openType;
            }

            public int getStarId() {
                return starId;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getSharePageUrl() {
                return sharePageUrl;
            }

            public String getIsspraise() {
                return isspraise;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getShareImgUrl() {
                return shareImgUrl;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getVersion() {
                return version;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getIsShow() {
                return isShow;
            }

            public String getTrendfrom() {
                return trendfrom;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * Totals attached to one post. Each counter can only be replaced whole through its
             * setter; no increment method exists here, so a caller that changes a count must
             * compute the new total and set it.
             */
            public static class StatEntity {

                private int browseTotal;
                private int commentTotal;
                private int version;
                private int shareTotal;
                /**
                 * A separate time string from the post's creationTime and createTime, and is not
                 * kept in step with either.
                 */
                private String createTime;
                private int collectTotal;
                private int praiseTotal;
                private int attentionTotal;
                /**
                 * Stored and returned like the counters, with 0 when never set.
                 */
                private int bsId;

                public void setBrowseTotal(int browseTotal) {
                    this.browseTotal = browseTotal;
                }

                public void setCommentTotal(int commentTotal) {
                    this.commentTotal = commentTotal;
                }

                public void setVersion(int version) {
                    this.version = version;
                }

                public void setShareTotal(int shareTotal) {
                    this.shareTotal = shareTotal;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCollectTotal(int collectTotal) {
                    this.collectTotal = collectTotal;
                }

                /**
                 * Overwrites the previous total; for example, setting 7 after 6 leaves 7, not 13.
                 */
                public void setPraiseTotal(int praiseTotal) {
                    this.praiseTotal = praiseTotal;
                }

                public void setAttentionTotal(int attentionTotal) {
                    this.attentionTotal = attentionTotal;
                }

                public void setBsId(int bsId) {
                    this.bsId = bsId;
                }

                public int getBrowseTotal() {
                    return browseTotal;
                }

                public int getCommentTotal() {
                    return commentTotal;
                }

                public int getVersion() {
                    return version;
                }

                public int getShareTotal() {
                    return shareTotal;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getCollectTotal() {
                    return collectTotal;
                }

                public int getPraiseTotal() {
                    return praiseTotal;
                }

                public int getAttentionTotal() {
                    return attentionTotal;
                }

                public int getBsId() {
                    return bsId;
                }
            }
        }
    }
}
