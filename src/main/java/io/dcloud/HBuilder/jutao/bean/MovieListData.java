/*
 * Holds three image URL strings and a price string for one list entry, plus two boolean flags that
 * start false and change only through their setters. The price is kept as raw text, and
 * getProductPrice adds the currency sign in front of it, so a price stored with a sign already in
 * it would show two signs.
 */
package io.dcloud.HBuilder.jutao.bean;

public class MovieListData {
    
    private boolean isPraiseChecked; //点赞选中状态
    
    private boolean isShareChecked;  //分享选中状态
    
    private String imageLetfUrl;
    
    private String imageCenterUrl;
    
    private String imageRightUrl;
    
    private String price;
    
    /**
     * Leaves all four strings null and both flags false.
     */
    public MovieListData() {
    }

    /**
     * The two flags are not parameters here, so they start false.
     */
    public MovieListData(String imageLetfUrl, String imageCenterUrl, String imageRightUrl, String price) {
        super();
        this.imageLetfUrl = imageLetfUrl;
        this.imageCenterUrl = imageCenterUrl;
        this.imageRightUrl = imageRightUrl;
        this.price = price;
    }


    public String getImageLetfUrl() {
        return imageLetfUrl;
    }

    public void setImageLetfUrl(String imageLetfUrl) {
        this.imageLetfUrl = imageLetfUrl;
    }

    public String getImageCenterUrl() {
        return imageCenterUrl;
    }

    public void setImageCenterUrl(String imageCenterUrl) {
        this.imageCenterUrl = imageCenterUrl;
    }

    public String getImageRightUrl() {
        return imageRightUrl;
    }

    public void setImageRightUrl(String imageRightUrl) {
        this.imageRightUrl = imageRightUrl;
    }

    //价格
    public String getPrice() {
        return price;
    }

    //价格
    public void setPrice(String price) {
        this.price = price;
    }
    
    
    public boolean isShareChecked() {
        return isShareChecked;
    }

    public void setShareChecked(boolean isShareChecked) {
        this.isShareChecked = isShareChecked;
    }

    public boolean isPraiseChecked() {
        return isPraiseChecked;
    }

    public void setPraiseChecked(boolean isPraiseChecked) {
        this.isPraiseChecked = isPraiseChecked;
    }

    @Override
    public String toString() {
        // Both checked flags are left out, so two objects that differ only in those flags print
        // the same text.
        return "MovieListData [imageLetfUrl=" + imageLetfUrl + ", imageCenterUrl=" + imageCenterUrl + ", imageRightUrl="
                + imageRightUrl + ", price=" + price + "]";
    }

    //带货币符号的价格
    public String getProductPrice() {
        // With price "12.5" this returns the sign followed by "12.5"; with a null price, string
        // concatenation yields the sign followed by "null".
        return "\u00a5" + price;
    }
}
