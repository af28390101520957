/*
 * Contract that gives both a complete image URL and its bare prefix.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface UrlInterf {

	/** 返回图片全路径 */
	public String getImageAllUrl();
	/** 返回图片路径头部，后边拼接上要合成字符串 */
	public String getImageHeaderUrl();

}
