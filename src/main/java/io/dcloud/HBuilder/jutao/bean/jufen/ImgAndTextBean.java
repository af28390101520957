/*
 * Holds three strings, imgPath between UpText and DownText, set together by the constructor or one
 * at a time by setters.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

public class ImgAndTextBean {
	private String UpText;
	private String imgPath;
	private String DownText;
	public String getUpText() {
		return UpText;
	}
	public void setUpText(String upText) {
		// The field and parameter names differ only in case, so no this prefix is needed.
		UpText = upText;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getDownText() {
		return DownText;
	}
	public void setDownText(String downText) {
		DownText = downText;
	}
	public ImgAndTextBean(String upText, String imgPath, String downText) {
		super();
		UpText = upText;
		this.imgPath = imgPath;
		DownText = downText;
	}
	
	
	
}
