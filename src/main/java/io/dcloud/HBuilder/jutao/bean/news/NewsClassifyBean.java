package io.dcloud.HBuilder.jutao.bean.news;

/**
 * 描述:消息
 */
public class NewsClassifyBean {

    private DataEntity data;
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

    public static class DataEntity {

        private ATTENTIONBean ATTENTION;
        private ATTENTIONTOPICBean ATTENTION_TOPIC;
        private COMMENTBean COMMENT;
        private COMMENTEDBean COMMENTED;
        private MICROFILMCOMMENTBean MICROFILM_COMMENT;
        private MICROFILMCOMMENTEDBean MICROFILM_COMMENTED;
        private MYMICROFILMCOMMENTBean MY_MICROFILM_COMMENT;
        private MYSTARTRENDSCOMMENTBean MY_STARTRENDS_COMMENT;
        private MYTOPICCOMMENTBean MY_TOPIC_COMMENT;
        private MYTVCOMMENTBean MY_TV_COMMENT;
        private POSTCOMMENTBean POST_COMMENT;
        private SPRAISEBean SPRAISE;
        private SPRAISETOPICBean SPRAISE_TOPIC;
        private SYSTEMBean SYSTEM;
        private TVCOMMENTEDBean TV_COMMENTED;

        public ATTENTIONBean getATTENTION() {
            return ATTENTION;
        }

        public void setATTENTION(ATTENTIONBean ATTENTION) {
            this.ATTENTION = ATTENTION;
        }

        public ATTENTIONTOPICBean getATTENTION_TOPIC() {
            return ATTENTION_TOPIC;
        }

        public void setATTENTION_TOPIC(ATTENTIONTOPICBean ATTENTION_TOPIC) {
            this.ATTENTION_TOPIC = ATTENTION_TOPIC;
        }

        public COMMENTBean getCOMMENT() {
            return COMMENT;
        }

        public void setCOMMENT(COMMENTBean COMMENT) {
            this.COMMENT = COMMENT;
        }

        public COMMENTEDBean getCOMMENTED() {
            return COMMENTED;
        }

        public void setCOMMENTED(COMMENTEDBean COMMENTED) {
            this.COMMENTED = COMMENTED;
        }

        public MICROFILMCOMMENTBean getMICROFILM_COMMENT() {
            return MICROFILM_COMMENT;
        }

        public void setMICROFILM_COMMENT(MICROFILMCOMMENTBean MICROFILM_COMMENT) {
            this.MICROFILM_COMMENT = MICROFILM_COMMENT;
        }

        public MICROFILMCOMMENTEDBean getMICROFILM_COMMENTED() {
            return MICROFILM_COMMENTED;
        }

        public void setMICROFILM_COMMENTED(MICROFILMCOMMENTEDBean MICROFILM_COMMENTED) {
            this.MICROFILM_COMMENTED = MICROFILM_COMMENTED;
        }

        public MYMICROFILMCOMMENTBean getMY_MICROFILM_COMMENT() {
            return MY_MICROFILM_COMMENT;
        }

        public void setMY_MICROFILM_COMMENT(MYMICROFILMCOMMENTBean MY_MICROFILM_COMMENT) {
            this.MY_MICROFILM_COMMENT = MY_MICROFILM_COMMENT;
        }

        public MYSTARTRENDSCOMMENTBean getMY_STARTRENDS_COMMENT() {
            return MY_STARTRENDS_COMMENT;
        }

        public void setMY_STARTRENDS_COMMENT(MYSTARTRENDSCOMMENTBean MY_STARTRENDS_COMMENT) {
            this.MY_STARTRENDS_COMMENT = MY_STARTRENDS_COMMENT;
        }

        public MYTOPICCOMMENTBean getMY_TOPIC_COMMENT() {
            return MY_TOPIC_COMMENT;
        }

        public void setMY_TOPIC_COMMENT(MYTOPICCOMMENTBean MY_TOPIC_COMMENT) {
            this.MY_TOPIC_COMMENT = MY_TOPIC_COMMENT;
        }

        public MYTVCOMMENTBean getMY_TV_COMMENT() {
            return MY_TV_COMMENT;
        }

        public void setMY_TV_COMMENT(MYTVCOMMENTBean MY_TV_COMMENT) {
            this.MY_TV_COMMENT = MY_TV_COMMENT;
        }

        public POSTCOMMENTBean getPOST_COMMENT() {
            return POST_COMMENT;
        }

        public void setPOST_COMMENT(POSTCOMMENTBean POST_COMMENT) {
            this.POST_COMMENT = POST_COMMENT;
        }

        public SPRAISEBean getSPRAISE() {
            return SPRAISE;
        }

        public void setSPRAISE(SPRAISEBean SPRAISE) {
            this.SPRAISE = SPRAISE;
        }

        public SPRAISETOPICBean getSPRAISE_TOPIC() {
            return SPRAISE_TOPIC;
        }

        public void setSPRAISE_TOPIC(SPRAISETOPICBean SPRAISE_TOPIC) {
            this.SPRAISE_TOPIC = SPRAISE_TOPIC;
        }

        public SYSTEMBean getSYSTEM() {
            return SYSTEM;
        }

        public void setSYSTEM(SYSTEMBean SYSTEM) {
            this.SYSTEM = SYSTEM;
        }

        public TVCOMMENTEDBean getTV_COMMENTED() {
            return TV_COMMENTED;
        }

        public void setTV_COMMENTED(TVCOMMENTEDBean TV_COMMENTED) {
            this.TV_COMMENTED = TV_COMMENTED;
        }

        public static class ATTENTIONBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class ATTENTIONTOPICBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class COMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class COMMENTEDBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MICROFILMCOMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MICROFILMCOMMENTEDBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MYMICROFILMCOMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MYSTARTRENDSCOMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MYTOPICCOMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MYTVCOMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class POSTCOMMENTBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class SPRAISEBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class SPRAISETOPICBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class SYSTEMBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class TVCOMMENTEDBean {

            private int notReadCount;
            private String type;

            public int getNotReadCount() {
                return notReadCount;
            }

            public void setNotReadCount(int notReadCount) {
                this.notReadCount = notReadCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
