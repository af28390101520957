/*
 * Holds one result as a tree of three nested static classes: an outer wrapper with a status code,
 * a message, a text timestamp and a DataEntity. The DataEntity holds paging counters and a list of
 * RecordListEntity items, and each item may carry one StatEntity of counters. Every class is a
 * plain holder. Each all-argument constructor stores its arguments as given, each setter
 * overwrites one field and each getter returns it, with no checks, defaults or derived values.
 * Each toString builds a text dump by concatenation, and that dump calls down through the nested
 * toString methods.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * The only constructor takes all four values, so the compiler adds no implicit no-argument
 * constructor and `new JuFenStarBean()` does not compile.
 */
public class JuFenStarBean {
    @Override
    public String toString() {
        // String concatenation turns a null field into the text "null" rather than throwing. A
        // null data prints as "data=null", and a non-null data prints through DataEntity.toString,
        // which in turn prints every record and its stat.
        return "JuFenStarBean [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", data=" + data + ", sysdate="
                + sysdate + "]";
    }

    /**
     * returnCode is kept as text, so comparing it with a number needs an explicit parse or a
     * string comparison by the caller.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * This is the only link from the wrapper to the paging data and records, and it may be null
     * when built or set that way.
     */
    private DataEntity data;
    /**
     * The timestamp is plain text with no parsing or format check, so any string, including null,
     * is kept unchanged.
     */
    private String sysdate;
    /**
     * The arguments are assigned in the same order as the field declarations. Swapping returnCode
     * and returnMsg at a call site would still compile, because both are String.
     */
    public JuFenStarBean(String returnCode, String returnMsg, DataEntity data, String sysdate) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.data = data;
        this.sysdate = sysdate;
    }

    /**
     * Like every setter in this tree, it overwrites the field with no validation, so null or any
     * text is accepted.
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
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

    /**
     * Returns the same DataEntity object the bean holds, not a copy, so changes made through the
     * result are seen by this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public String getSysdate() {
        return sysdate;
    }

    /**
     * As a static nested class it can be created with `new JuFenStarBean.DataEntity(...)` without
     * any outer JuFenStarBean instance.
     */
    public static class DataEntity {
        /**
         * The six paging ints are stored independently. Nothing here checks that pageCount matches
         * totalCount and numPerPage, or that beginPageIndex is not above endPageIndex, so any
         * ints, including negative ones, are kept.
         */
        private int currentPage;
        private int numPerPage;
        private int totalCount;
        private int pageCount;
        private int beginPageIndex;
        private int endPageIndex;
        /**
         * Typed as Object, so it holds whatever the caller passes and prints through that object's
         * own toString. Reading it as a specific type needs a cast that can fail at run time.
         */
        private Object countResultMap;
        /**
         * The list reference is stored directly, so whoever built the list and this bean share the
         * same object.
         */
        private List<RecordListEntity> recordList;

        @Override
        public String toString() {
            // recordList prints through the list's own toString, which calls
            // RecordListEntity.toString for each element. For example, a list with two records
            // yields "recordList=[RecordListEntity [...], RecordListEntity [...]]", and a null
            // list yields "recordList=null".
            return "DataEntity [currentPage=" + currentPage + ", numPerPage=" + numPerPage + ", totalCount="
                    + totalCount + ", pageCount=" + pageCount + ", beginPageIndex=" + beginPageIndex + ", endPageIndex="
                    + endPageIndex + ", countResultMap=" + countResultMap + ", recordList=" + recordList + "]";
        }

        /**
         * Eight parameters, six of them int in a row. A caller that swaps two int arguments, such
         * as totalCount and pageCount, compiles without error and stores the values in the wrong
         * fields.
         */
        public DataEntity(int currentPage, int numPerPage, int totalCount, int pageCount, int beginPageIndex, int endPageIndex, Object countResultMap, List<RecordListEntity> recordList) {
            this.currentPage = currentPage;
            this.numPerPage = numPerPage;
            this.totalCount = totalCount;
            this.pageCount = pageCount;
            this.beginPageIndex = beginPageIndex;
            this.endPageIndex = endPageIndex;
            this.countResultMap = countResultMap;
            this.recordList = recordList;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setNumPerPage(int numPerPage) {
            this.numPerPage = numPerPage;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setBeginPageIndex(int beginPageIndex) {
            this.beginPageIndex = beginPageIndex;
        }

        public void setEndPageIndex(int endPageIndex) {
            this.endPageIndex = endPageIndex;
        }

        public void setCountResultMap(Object countResultMap) {
            this.countResultMap = countResultMap;
        }

        /**
         * The given list replaces the old one by reference. Later adds or removes on the caller's
         * list show up here.
         */
        public void setRecordList(List<RecordListEntity> recordList) {
            this.recordList = recordList;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getNumPerPage() {
            return numPerPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getBeginPageIndex() {
            return beginPageIndex;
        }

        public int getEndPageIndex() {
            return endPageIndex;
        }

        public Object getCountResultMap() {
            return countResultMap;
        }

        /**
         * Returns the held list itself. Adding or removing through the result changes this bean's
         * contents, and the result may be null.
         */
        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        /**
         * Also a static nested class, so a record can be built as `new
         * JuFenStarBean.DataEntity.RecordListEntity(...)` with no DataEntity or JuFenStarBean
         * around it.
         */
        public static class RecordListEntity {
            private int id;
            private int version;
            private String createTime;
            private int typeId;
            private String title;
            private String imgUrl;
            /**
             * Several fields here, such as videoUrl, the activity and apply times, typeName,
             * userName, nickName, headUrl, personalSign, starVO, activityApplyStatus and
             * spraiseList, are typed Object rather than a specific type. They store any value as
             * given and need casts to use beyond toString.
             */
            private Object videoUrl;
            private String topicType;
            private Object activityStartTime;
            private Object activityEndTime;
            private Object applyStartTime;
            private Object applyEndTime;
            /**
             * The int fields cannot be null, so an absent value must be passed as some int such as
             * 0, and it cannot be told apart from a real 0.
             */
            private int activityPersonTotal;
            private String intro;
            private int postCount;
            private int tvId;
            private int starId;
            private String address;
            private int userId;
            private int managerId;
            private String recommend;
            private int applyCount;
            private int titbitsCount;
            private Object userLocation;
            /**
             * creationTime is a separate field from createTime. Both are independent strings, and
             * neither is derived from the other.
             */
            private String creationTime;
            private Object typeName;
            private Object userName;
            private Object nickName;
            private Object headUrl;
            private Object personalSign;
            private String userType;
            /**
             * The only typed child object of a record. It may be null, in which case toString
             * prints "stat=null".
             */
            private StatEntity stat;
            /**
             * isAttention and isspraise are Strings, not booleans, so callers compare text rather
             * than testing a flag.
             */
            private String isAttention;
            private String isspraise;
            private Object starVO;
            private Object activityApplyStatus;
            private Object spraiseList;

            @Override
            public String toString() {
                // Concatenates all 37 fields in declaration order, and stat is printed through
                // StatEntity.toString. A record with null title, for example, prints "title=null"
                // in the middle of the dump.
                return "RecordListEntity [id=" + id + ", version=" + version + ", createTime=" + createTime
                        + ", typeId=" + typeId + ", title=" + title + ", imgUrl=" + imgUrl + ", videoUrl=" + videoUrl
                        + ", topicType=" + topicType + ", activityStartTime=" + activityStartTime + ", activityEndTime="
                        + activityEndTime + ", applyStartTime=" + applyStartTime + ", applyEndTime=" + applyEndTime
                        + ", activityPersonTotal=" + activityPersonTotal + ", intro=" + intro + ", postCount="
                        + postCount + ", tvId=" + tvId + ", starId=" + starId + ", address=" + address + ", userId="
                        + userId + ", managerId=" + managerId + ", recommend=" + recommend + ", applyCount="
                        + applyCount + ", titbitsCount=" + titbitsCount + ", userLocation=" + userLocation
                        + ", creationTime=" + creationTime + ", typeName=" + typeName + ", userName=" + userName
                        + ", nickName=" + nickName + ", headUrl=" + headUrl + ", personalSign=" + personalSign
                        + ", userType=" + userType + ", stat=" + stat + ", isAttention=" + isAttention + ", isspraise="
                        + isspraise + ", starVO=" + starVO + ", activityApplyStatus=" + activityApplyStatus
                        + ", spraiseList=" + spraiseList + "]";
            }

            /**
             * 37 positional parameters that mix int, String, Object and StatEntity. Many
             * neighbours share a type, such as the four Object time values or postCount, tvId and
             * starId, so a swapped pair compiles and stores values in the wrong fields.
             */
            public RecordListEntity(int id, int version, String createTime, int typeId, String title, String imgUrl, Object videoUrl, String topicType, Object activityStartTime, Object activityEndTime, Object applyStartTime, Object applyEndTime, int activityPersonTotal, String intro, int postCount, int tvId, int starId, String address, int userId, int managerId, String recommend, int applyCount, int titbitsCount, Object userLocation, String creationTime, Object typeName, Object userName, Object nickName, Object headUrl, Object personalSign, String userType, StatEntity stat, String isAttention, String isspraise, Object starVO, Object activityApplyStatus, Object spraiseList) {
                this.id = id;
                this.version = version;
                this.createTime = createTime;
                this.typeId = typeId;
                this.title = title;
                this.imgUrl = imgUrl;
                // Each assignment copies the reference or primitive as given, and no field is
                // computed from another.
                this.videoUrl = videoUrl;
                this.topicType = topicType;
                this.activityStartTime = activityStartTime;
                this.activityEndTime = activityEndTime;
                this.applyStartTime = applyStartTime;
                this.applyEndTime = applyEndTime;
                this.activityPersonTotal = activityPersonTotal;
                this.intro = intro;
                this.postCount = postCount;
                this.tvId = tvId;
                this.starId = starId;
                this.address = address;
                this.userId = userId;
                this.managerId = managerId;
                this.recommend = recommend;
                this.applyCount = applyCount;
                this.titbitsCount = titbitsCount;
                this.userLocation = userLocation;
                this.creationTime = creationTime;
                this.typeName = typeName;
                this.userName = userName;
                this.nickName = nickName;
                this.headUrl = headUrl;
                this.personalSign = personalSign;
                this.userType = userType;
                this.stat = stat;
                this.isAttention = isAttention;
                this.isspraise = isspraise;
                this.starVO = starVO;
                this.activityApplyStatus = activityApplyStatus;
                // spraiseList is stored as a plain Object, so a list passed here keeps no element
                // type for later reads.
                this.spraiseList = spraiseList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setVideoUrl(Object videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setTopicType(String topicType) {
                this.topicType = topicType;
            }

            public void setActivityStartTime(Object activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setActivityEndTime(Object activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setApplyStartTime(Object applyStartTime) {
                this.applyStartTime = applyStartTime;
            }

            public void setApplyEndTime(Object applyEndTime) {
                this.applyEndTime = applyEndTime;
            }

            public void setActivityPersonTotal(int activityPersonTotal) {
                this.activityPersonTotal = activityPersonTotal;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setPostCount(int postCount) {
                this.postCount = postCount;
            }

            public void setTvId(int tvId) {
                this.tvId = tvId;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setManagerId(int managerId) {
                this.managerId = managerId;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public void setApplyCount(int applyCount) {
                this.applyCount = applyCount;
            }

            public void setTitbitsCount(int titbitsCount) {
                this.titbitsCount = titbitsCount;
            }

            public void setUserLocation(Object userLocation) {
                this.userLocation = userLocation;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            public void setHeadUrl(Object headUrl) {
                this.headUrl = headUrl;
            }

            public void setPersonalSign(Object personalSign) {
                this.personalSign = personalSign;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            /**
             * Replaces the stat by reference. Later changes to the passed StatEntity are visible
             * through this record.
             */
            public void setStat(StatEntity stat) {
                this.stat = stat;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public void setIsspraise(String isspraise) {
                this.isspraise = isspraise;
            }

            public void setStarVO(Object starVO) {
                this.starVO = starVO;
            }

            public void setActivityApplyStatus(Object activityApplyStatus) {
                this.activityApplyStatus = activityApplyStatus;
            }

            public void setSpraiseList(Object spraiseList) {
                this.spraiseList = spraiseList;
            }

            public int getId() {
                return id;
            }

            public int getVersion() {
                return version;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public Object getVideoUrl() {
                return videoUrl;
            }

            public String getTopicType() {
                return topicType;
            }

            public Object getActivityStartTime() {
                return activityStartTime;
            }

            public Object getActivityEndTime() {
                return activityEndTime;
            }

            public Object getApplyStartTime() {
                return applyStartTime;
            }

            public Object getApplyEndTime() {
                return applyEndTime;
            }

            public int getActivityPersonTotal() {
                return activityPersonTotal;
            }

            public String getIntro() {
                return intro;
            }

            public int getPostCount() {
                return postCount;
            }

            public int getTvId() {
                return tvId;
            }

            public int getStarId() {
                return starId;
            }

            public String getAddress() {
                return address;
            }

            public int getUserId() {
                return userId;
            }

            public int getManagerId() {
                return managerId;
            }

            public String getRecommend() {
                return recommend;
            }

            public int getApplyCount() {
                return applyCount;
            }

            public int getTitbitsCount() {
                return titbitsCount;
            }

            public Object getUserLocation() {
                return userLocation;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public Object getTypeName() {
                return typeName;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getNickName() {
                return nickName;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public Object getPersonalSign() {
                return personalSign;
            }

            public String getUserType() {
                return userType;
            }

            /**
             * Returns the held StatEntity itself, not a copy, so its setters change the counters
             * of this record.
             */
            public StatEntity getStat() {
                return stat;
            }

            public String getIsAttention() {
                return isAttention;
            }

            /**
             * Returns the stored text as is, which may be null.
             */
            public String getIsspraise() {
                return isspraise;
            }

            public Object getStarVO() {
                return starVO;
            }

            public Object getActivityApplyStatus() {
                return activityApplyStatus;
            }

            public Object getSpraiseList() {
                return spraiseList;
            }

            /**
             * Holds eleven fields, including seven int totals, a text type and a text time. Like
             * the classes above, it stores each value as given.
             */
            public static class StatEntity {
                private int id;
                private int version;
                private String createTime;
                private int bsId;
                private String bsType;
                /**
                 * The six totals are plain ints with no lower bound or overflow check. For
                 * example, setShareTotal(-1) stores -1, and a caller adding 1 to Integer.MAX_VALUE
                 * before calling the setter stores Integer.MIN_VALUE.
                 */
                private int shareTotal;
                private int collectTotal;
                private int praiseTotal;
                private int attentionTotal;
                private int browseTotal;
                private int commentTotal;

                @Override
                public String toString() {
                    // Prints all eleven fields in declaration order. A null createTime or bsType
                    // appears as the text "null".
                    return "StatEntity [id=" + id + ", version=" + version + ", createTime=" + createTime + ", bsId="
                            + bsId + ", bsType=" + bsType + ", shareTotal=" + shareTotal + ", collectTotal="
                            + collectTotal + ", praiseTotal=" + praiseTotal + ", attentionTotal=" + attentionTotal
                            + ", browseTotal=" + browseTotal + ", commentTotal=" + commentTotal + "]";
                }

                /**
                 * Eight int parameters mixed with two Strings, so swapping two totals compiles and
                 * stores them in the wrong fields.
                 */
                public StatEntity(int id, int version, String createTime, int bsId, String bsType, int shareTotal, int collectTotal, int praiseTotal, int attentionTotal, int browseTotal, int commentTotal) {
                    this.id = id;
                    this.version = version;
                    this.createTime = createTime;
                    this.bsId = bsId;
                    this.bsType = bsType;
                    this.shareTotal = shareTotal;
                    this.collectTotal = collectTotal;
                    this.praiseTotal = praiseTotal;
                    this.attentionTotal = attentionTotal;
                    this.browseTotal = browseTotal;
                    this.commentTotal = commentTotal;
                }

                /**
                 * Each setter here overwrites one counter or label directly. None adjusts another
                 * field, so the totals are independent values.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public void setVersion(int version) {
                    this.version = version;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setBsId(int bsId) {
                    this.bsId = bsId;
                }

                public void setBsType(String bsType) {
                    this.bsType = bsType;
                }

                public void setShareTotal(int shareTotal) {
                    this.shareTotal = shareTotal;
                }

                public void setCollectTotal(int collectTotal) {
                    this.collectTotal = collectTotal;
                }

                public void setPraiseTotal(int praiseTotal) {
                    this.praiseTotal = praiseTotal;
                }

                public void setAttentionTotal(int attentionTotal) {
                    this.attentionTotal = attentionTotal;
                }

                public void setBrowseTotal(int browseTotal) {
                    this.browseTotal = browseTotal;
                }

                public void setCommentTotal(int commentTotal) {
                    this.commentTotal = commentTotal;
                }

                public int getId() {
                    return id;
                }

                public int getVersion() {
                    return version;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getBsId() {
                    return bsId;
                }

                public String getBsType() {
                    return bsType;
                }

                public int getShareTotal() {
                    return shareTotal;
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

                public int getBrowseTotal() {
                    return browseTotal;
                }

                /**
                 * The last getter in the tree. It returns the stored comment total as set by the
                 * constructor or setCommentTotal.
                 */
                public int getCommentTotal() {
                    return commentTotal;
                }
            }
        }
    }
}
