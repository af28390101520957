/*
 * Holds one paged topic-list response as a tree of plain objects. The top level keeps returnCode,
 * returnMsg and sysdate text plus a DataEntity, which keeps six page counters and a list of
 * RecordListEntity items. Each item in turn points to one StatEntity and a list of
 * SpraiseListEntity entries. Every class here has only Java's implicit no-argument constructor and
 * a setter per field, so a tree is built one setter call at a time, in any order, and no step
 * checks or derives a value. Reads walk the same path down, as in
 * getData().getRecordList().get(0).getStat(), and any level left unset reads as null.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * Nothing is copied or computed on the way in or out: each getter hands back exactly the value or
 * reference its setter last stored, and a new instance reports null for all four fields.
 */
public class TopicListBean {

    /**
     * Null until setData runs, so calling getData().getRecordList() on a bean whose data was never
     * set throws NullPointerException before it reaches the list.
     */
    private DataEntity data;

    /**
     * The three status fields are kept as raw Strings; nothing in this class parses returnCode or
     * sysdate, so any comparison or date handling happens in the caller.
     */
    private String returnCode;
    private String returnMsg;
    private String sysdate;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    /**
     * Static nested, so an instance holds no link to a TopicListBean and can be created and passed
     * around on its own. The six int counters are independent of each other: nothing ties
     * pageCount to totalCount and numPerPage. With totalCount 25 and numPerPage 10, the object
     * holds whatever pageCount was set, or 0 if none was, never a value worked out from the other
     * two.
     */
    public static class DataEntity {
        private int beginPageIndex;
        private int currentPage;
        private int endPageIndex;
        private int numPerPage;
        private int pageCount;
        private int totalCount;

        /**
         * setRecordList stores the caller's list object itself, so later adds or removes on that
         * list show through getRecordList, and changes made through getRecordList reach the
         * caller's list.
         */
        private List<RecordListEntity> recordList;

        /**
         * Setters do plain assignment and come before the getters; no setter reads another field,
         * so their call order never matters.
         */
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
         * Returns null, not an empty list, when no list was ever set, so loops over it need a null
         * check first.
         */
        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        /**
         * One element of recordList. Counts such as postCount and applyCount are ints that read as
         * 0 when unset, so an absent value and a real zero look alike. The is-prefixed fields and
         * recommend are Strings that read as null when unset, so callers compare their text rather
         * than test a boolean.
         */
        public static class RecordListEntity {
            private int activityPersonTotal;
            private int applyCount;
            /**
             * createTime and creationTime are two unrelated String fields with their own setters
             * and getters; setting one leaves the other as it was.
             */
            private String createTime;
            private String creationTime;
            private String headUrl;
            private int id;
            private String imgUrl;
            private String intro;
            private String isAttention;
            private String isHotPeople;
			/**
			 * The accessors follow this spelling exactly, getIsspraise and setIsspraise, so
			 * renaming the field means renaming both methods with it.
			 */
			private String isspraise;
            private int managerId;
            private String nickName;
            private int postCount;
            private String recommend;
            private String shareContent;
            private String shareImgUrl;
            private String sharePageUrl;
			private String shareTitle;
            private int starId;
            /**
             * Held by reference and null until setStat runs, so reading a counter through
             * getStat() needs a null check on records that have none.
             */
            private StatEntity stat;
            private int titbitsCount;
            private String topicType;
            private int tvId;
            private int typeId;
            private int userId;
            private String userLocation;
            private String userName;
            private String userType;
            private int version;
            private String videoUrl;
            /**
             * Handled like recordList one level up: the list object is stored as passed and is
             * null when never set.
             */
            private List<SpraiseListEntity> spraiseList;

			/**
			 * Accessors for isHotPeople, shareContent, shareImgUrl, sharePageUrl and videoUrl are
			 * paired here first. Every other field's setter follows in field order, and then all
			 * of their getters in the same order.
			 */
			public String getIsHotPeople() {
				return isHotPeople;
			}

			public void setIsHotPeople(String isHotPeople) {
				this.isHotPeople = isHotPeople;
			}

			public String getShareContent() {
				return shareContent;
			}

			public void setShareContent(String shareContent) {
				this.shareContent = shareContent;
			}

			public String getShareImgUrl() {
				return shareImgUrl;
			}

			public void setShareImgUrl(String shareImgUrl) {
				this.shareImgUrl = shareImgUrl;
			}

			public String getSharePageUrl() {
				return sharePageUrl;
			}

			public void setSharePageUrl(String sharePageUrl) {
				this.sharePageUrl = sharePageUrl;
			}

			public String getVideoUrl() {
				return videoUrl;
			}

			public void setVideoUrl(String videoUrl) {
				this.videoUrl = videoUrl;
			}

			/**
			 * Every setter assigns without checking, so negative counts, null Strings and empty
			 * Strings are all stored as given.
			 */
			public void setActivityPersonTotal(int activityPersonTotal) {
                this.activityPersonTotal = activityPersonTotal;
            }

            public void setApplyCount(int applyCount) {
                this.applyCount = applyCount;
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

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public void setIsspraise(String isspraise) {
                this.isspraise = isspraise;
            }

            public void setManagerId(int managerId) {
                this.managerId = managerId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPostCount(int postCount) {
                this.postCount = postCount;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            /**
             * Replaces the whole StatEntity reference; values in the previous StatEntity are not
             * merged into the new one.
             */
            public void setStat(StatEntity stat) {
                this.stat = stat;
            }

            public void setTitbitsCount(int titbitsCount) {
                this.titbitsCount = titbitsCount;
            }

            public void setTopicType(String topicType) {
                this.topicType = topicType;
            }

            public void setTvId(int tvId) {
                this.tvId = tvId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserLocation(String userLocation) {
                this.userLocation = userLocation;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setSpraiseList(List<SpraiseListEntity> spraiseList) {
                this.spraiseList = spraiseList;
            }

            /**
             * Getters return fields directly; for String and List fields the caller receives the
             * same object held here, not a copy.
             */
            public int getActivityPersonTotal() {
                return activityPersonTotal;
            }

            public int getApplyCount() {
                return applyCount;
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

            public String getImgUrl() {
                return imgUrl;
            }

            public String getIntro() {
                return intro;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public String getIsspraise() {
                return isspraise;
            }

            public int getManagerId() {
                return managerId;
            }

            public String getNickName() {
                return nickName;
            }

            public int getPostCount() {
                return postCount;
            }

            public String getRecommend() {
                return recommend;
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

            public int getTitbitsCount() {
                return titbitsCount;
            }

            public String getTopicType() {
                return topicType;
            }

            public int getTvId() {
                return tvId;
            }

            public int getTypeId() {
                return typeId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserLocation() {
                return userLocation;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserType() {
                return userType;
            }

            public int getVersion() {
                return version;
            }

            public List<SpraiseListEntity> getSpraiseList() {
                return spraiseList;
            }

            /**
             * Static nested holder of eight int fields plus the Strings bsType and createTime for
             * one record. Its createTime and version are separate from the enclosing record's
             * fields of the same names, so setting one never changes the other.
             */
            public static class StatEntity {
                private int attentionTotal;
                private int browseTotal;
                /**
                 * bsId and bsType also appear in SpraiseListEntity with the same types, but
                 * nothing here links or checks their values across the two classes.
                 */
                private int bsId;
                private String bsType;
                private int collectTotal;
                private int commentTotal;
                private String createTime;
                private int praiseTotal;
                private int shareTotal;
                private int version;

                /**
                 * These setters replace counters and never increment them. Adding one means
                 * reading, adding and setting: praiseTotal 4 becomes 5 only through
                 * setPraiseTotal(getPraiseTotal() + 1).
                 */
                public void setAttentionTotal(int attentionTotal) {
                    this.attentionTotal = attentionTotal;
                }

                public void setBrowseTotal(int browseTotal) {
                    this.browseTotal = browseTotal;
                }

                public void setBsId(int bsId) {
                    this.bsId = bsId;
                }

                public void setBsType(String bsType) {
                    this.bsType = bsType;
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

                /**
                 * Unset counters read as 0, the Java default for int fields.
                 */
                public int getAttentionTotal() {
                    return attentionTotal;
                }

                public int getBrowseTotal() {
                    return browseTotal;
                }

                public int getBsId() {
                    return bsId;
                }

                public String getBsType() {
                    return bsType;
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

            /**
             * Element type of spraiseList. It carries the same eleven fields as
             * attentionListBean's RecordListEntity plus isHotPeople, but the two are unrelated
             * types. This one has only the implicit no-argument constructor, so moving data
             * between them means copying field by field.
             */
            public static class SpraiseListEntity {
                private int bsId;
                private String bsType;
                private String createTime;
                private String creationTime;
                private String headUrl;
                private int id;
                private String nickName;
                private String personalSign;
                private int userId;
                private String userName;
				/**
				 * RecordListEntity has its own isHotPeople field, and each object keeps its own
				 * value, so nothing here keeps a record and the entries in its spraiseList in
				 * agreement.
				 */
				private String isHotPeople;
                private int version;

				public String getIsHotPeople() {
					return isHotPeople;
				}

				public void setIsHotPeople(String isHotPeople) {
					this.isHotPeople = isHotPeople;
				}

				/**
				 * Plain assignment like every setter here; an id of 0 looks the same as an id that
				 * was never set.
				 */
				public void setBsId(int bsId) {
                    this.bsId = bsId;
                }

                public void setBsType(String bsType) {
                    this.bsType = bsType;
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

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setPersonalSign(String personalSign) {
                    this.personalSign = personalSign;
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
                 * Getters return stored values directly; String getters return null for fields
                 * never set.
                 */
                public int getBsId() {
                    return bsId;
                }

                public String getBsType() {
                    return bsType;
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

                public String getNickName() {
                    return nickName;
                }

                public String getPersonalSign() {
                    return personalSign;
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
            }
        }
    }
}
