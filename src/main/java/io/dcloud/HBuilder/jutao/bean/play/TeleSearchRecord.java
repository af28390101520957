/*
 * Carries one catalogue entry's name and cover address as received; toString prints both, showing
 * "null" for a missing one.
 */
package io.dcloud.HBuilder.jutao.bean.play;

/**
 * 筛选页的一个作品目录 (/catalogworks/worksList.do 的一条记录)：名称与封面。
 */
public class TeleSearchRecord {

	private String catalogName;
	private String imgUrl;

	public String getCatalogName() {
		return catalogName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	@Override
	public String toString() {
		return "TeleSearchRecord [catalogName=" + catalogName + ", imgUrl=" + imgUrl + "]";
	}
}
