/*
 * Models a paged reply of follow records in three holder classes: an envelope with a return code,
 * message and time string; a DataEntity with paging numbers and a record list; and one
 * RecordListEntity per record. All three have only the default constructor, are filled through
 * setters and are read through getters. Nothing is checked or derived, and getters return the
 * stored references themselves.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

import java.util.List;

/**粉丝关注
 */
public class AttentionFriendBean {
    /**
     * Stays null until setData is called, so getData().getRecordList() fails on an envelope that
     * was never filled.
     */
    private DataEntity data;
    private String returnCode;
    private String returnMsg;
    private String sysdate;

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
     * Static nested, so it can be created without an instance of the outer envelope.
     */
    public static class DataEntity {
        /**
         * The six paging ints are stored independently. For example, totalCount 45 with numPerPage
         * 10 does not set pageCount to 5; whatever fills the object has to keep them consistent.
         */
        private int beginPageIndex;
        private int currentPage;
        private int endPageIndex;
        private int numPerPage;
        private int pageCount;
        private int totalCount;
        /**
         * Null until setRecordList is called. getRecordList hands back this same list, so a
         * caller's edits show up here.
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

        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        /**
         * One record: attentionedId paired with fansId, plus the attentioned side's image,
         * nickname and personalSign, two time strings, an id and a version.
         */
        public static class RecordListEntity {
            private int attentionedId;
            private String attentionedImg;
            private String attentionedNickName;
            /**
             * createTime and creationTime are separate fields with separate accessors; setting one
             * leaves the other untouched.
             */
            private String createTime;
            private String creationTime;
            private int fansId;
            /**
             * Unset int fields read as 0, so a record id of 0 cannot be told apart from one that
             * was never filled.
             */
            private int id;
            private String personalSign;
            private int version;

            public void setAttentionedId(int attentionedId) {
                this.attentionedId = attentionedId;
            }

            public void setAttentionedImg(String attentionedImg) {
                this.attentionedImg = attentionedImg;
            }

            public void setAttentionedNickName(String attentionedNickName) {
                this.attentionedNickName = attentionedNickName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setFansId(int fansId) {
                this.fansId = fansId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPersonalSign(String personalSign) {
                this.personalSign = personalSign;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getAttentionedId() {
                return attentionedId;
            }

            public String getAttentionedImg() {
                return attentionedImg;
            }

            public String getAttentionedNickName() {
                return attentionedNickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public int getFansId() {
                return fansId;
            }

            public int getId() {
                return id;
            }

            public String getPersonalSign() {
                return personalSign;
            }

            public int getVersion() {
                return version;
            }
        }
    }
	
}
