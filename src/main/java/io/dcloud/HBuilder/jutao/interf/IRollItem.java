package io.dcloud.HBuilder.jutao.interf;

/**
 * 轮播图 实体类接口
 */
public interface IRollItem {

    /** 返回图片全路径 */
    String getImageAllUrl();
}
