/*
 * Response model for a paged teleplay list. The top level holds a return code, a message and a
 * server time. TeleListData carries the paging counters and recordList, and each entry is a
 * BaseTeleData. The toString methods chain into one another, so printing the outer object dumps
 * the whole tree, every record and star included.
 */
package io.dcloud.HBuilder.jutao.superbean.in;

import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.superbean.BaseBean;

import java.util.List;

public class MyTopicIn extends BaseBean {

    public String returnCode;
    public String returnMsg;
    public String sysdate;
    public TeleListData data;

    @Override
    public String toString() {
        // data is printed through TeleListData.toString, which prints each record in turn. One
        // call can therefore produce a very long string for a big page.
        return "MyTopicIn [returnCode=" + returnCode + ", returnMsg="
                + returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
    }

    /**
     * One page of results: the counters describe the paging, and recordList holds that page's
     * items.
     */
    public static class TeleListData {
        public int beginPageIndex;
        public int currentPage;
        public int endPageIndex;
        public int numPerPage;
        public int pageCount;
        public int totalCount;
        public String countResultMap;

        /**
         * Stays null if never assigned; toString then prints "null" rather than throwing.
         */
        public List<BaseTeleData> recordList;

        @Override
        public String toString() {
            // String concatenation prints null fields as "null". Ints left unset print as 0.
            return "TeleListData [beginPageIndex=" + beginPageIndex
                    + ", currentPage=" + currentPage + ", endPageIndex="
                    + endPageIndex + ", numPerPage=" + numPerPage
                    + ", pageCount=" + pageCount + ", totalCount=" + totalCount
                    + ", countResultMap=" + countResultMap + ", recordList="
                    + recordList + "]";
        }

    }

    /**
     * One teleplay entry. Several flags (isShow, isspraise, iscollect) are Strings rather than
     * booleans, so callers must compare text values.
     */
    public static class BaseTeleData {
        public int id;
        public int version;
        public String createTime;
        public String mtName;
        public String director;
        public int seriesTotal;
        public int currSeries;
        public String periodUpdated;
        public String posterImageUrl;
        public String type;
        public String year;
        public String area;
        public String intro;
        public String score;
        public String recommend;
        public String tvLetter;
        public String isShow;
        public int sort;
        public String listImage;
        public String shakeWin;
        public String shakeNotWin;
        /**
         * Printed through TelePlayStar's own toString when this record is printed.
         */
        public List<TelePlayStar> stars;
        public String isspraise;
        public String iscollect;
        public int praiseCount;
        public int collectCount;
        public String leadRoleName;
        public int goodsCount;
        /**
         * Held as a plain String, not a list, despite the plural name.
         */
        public String teleplaySeriesVOs;

        @Override
        public String toString() {
            return "BaseTeleData [id=" + id + ", version=" + version
                    + ", createTime=" + createTime + ", mtName=" + mtName
                    + ", director=" + director + ", seriesTotal=" + seriesTotal
                    + ", currSeries=" + currSeries + ", periodUpdated="
                    + periodUpdated + ", posterImageUrl=" + posterImageUrl
                    + ", type=" + type + ", year=" + year + ", area=" + area
                    + ", intro=" + intro + ", score=" + score + ", recommend="
                    + recommend + ", tvLetter=" + tvLetter + ", isShow="
                    + isShow + ", sort=" + sort + ", listImage=" + listImage
                    + ", shakeWin=" + shakeWin + ", shakeNotWin=" + shakeNotWin
                    + ", stars=" + stars + ", isspraise=" + isspraise
                    + ", iscollect=" + iscollect + ", praiseCount="
                    + praiseCount + ", collectCount=" + collectCount
                    + ", leadRoleName=" + leadRoleName + ", goodsCount="
                    + goodsCount + ", teleplaySeriesVOs=" + teleplaySeriesVOs
                    + "]";
        }
    }
}
