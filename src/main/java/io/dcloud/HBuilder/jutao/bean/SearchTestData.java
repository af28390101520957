/*
 * A simple mutable pair of an int imgRes and a classifyName string, set by the two-argument
 * constructor or the setters.
 */
package io.dcloud.HBuilder.jutao.bean;

/**
 *@类说明：搜索测试bean
 * 
 */
public class SearchTestData {

    private int imgRes;
    
    private String classifyName;
    
    /**
     * Leaves imgRes at 0 and classifyName null.
     */
    public SearchTestData() {
    }

    public SearchTestData(int imgRes, String classifyName) {
        super();
        this.imgRes = imgRes;
        this.classifyName = classifyName;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    @Override
    public String toString() {
        return "SearchTestData [imgRes=" + imgRes + ", classifyName=" + classifyName + "]";
    }
    
}
