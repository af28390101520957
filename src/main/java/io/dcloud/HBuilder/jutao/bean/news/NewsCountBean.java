package io.dcloud.HBuilder.jutao.bean.news;

public class NewsCountBean {

    private String returnCode;
    private String returnMsg;
    private DataBean data;
    private String sysdate;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public static class DataBean {

        private int attentionMeMsgCount;
        private int spraiseMeMsgCount;
        private int systemMsgCount;
        private int commentMeMsgCount;
        private int atMeMsgCount;

        public int getAttentionMeMsgCount() {
            return attentionMeMsgCount;
        }

        public void setAttentionMeMsgCount(int attentionMeMsgCount) {
            this.attentionMeMsgCount = attentionMeMsgCount;
        }

        public int getSpraiseMeMsgCount() {
            return spraiseMeMsgCount;
        }

        public void setSpraiseMeMsgCount(int spraiseMeMsgCount) {
            this.spraiseMeMsgCount = spraiseMeMsgCount;
        }

        public int getSystemMsgCount() {
            return systemMsgCount;
        }

        public void setSystemMsgCount(int systemMsgCount) {
            this.systemMsgCount = systemMsgCount;
        }

        public int getCommentMeMsgCount() {
            return commentMeMsgCount;
        }

        public void setCommentMeMsgCount(int commentMeMsgCount) {
            this.commentMeMsgCount = commentMeMsgCount;
        }

        public int getAtMeMsgCount() {
            return atMeMsgCount;
        }

        public void setAtMeMsgCount(int atMeMsgCount) {
            this.atMeMsgCount = atMeMsgCount;
        }

    }
}
