/*
 * Contract for items that expose four separate full image URL strings.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface ShopListUrl {

    String getShopBgImgAllUrl();

    String getShopLogoAllUrl();

    String getCredentialsImgAllUrl();

    String getBrandLogoAllUrl();
}
