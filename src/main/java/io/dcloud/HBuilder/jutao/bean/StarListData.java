/*
 * Declares four private fields and defines no constructor, accessors or methods.
 */
package io.dcloud.HBuilder.jutao.bean;

public class StarListData {
    private String imgUrl;//明星图片
    
    private String starName;//明星名字
    
    private int searchCount;//搜索数量
    
    private String content;//搜索内容


}
