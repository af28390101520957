/*
 * An immutable pair of image URL and movie name, set once by the constructor and only read
 * afterwards.
 */
package io.dcloud.HBuilder.jutao.bean;

/**
 * 横向滚动条中的一项：图片与名称
 */
public class MovieHorizontalScrollViewData {
	private String imgUrl;
	private String movieName;

	public MovieHorizontalScrollViewData(String imgUrl, String movieName) {
		this.imgUrl = imgUrl;
		this.movieName = movieName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMovieName() {
		return movieName;
	}
}
