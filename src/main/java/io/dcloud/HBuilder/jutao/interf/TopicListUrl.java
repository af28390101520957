/*
 * Contract for items that expose full head image, video and image URLs.
 */
package io.dcloud.HBuilder.jutao.interf;

/**
 * 专题前台红单页面,原创和分享详情页面，共用接口
 */
public interface TopicListUrl {

    String getHeadImgAllUrl();

    String getVideoAllUrl();


    String getImageAllUrl();
}
