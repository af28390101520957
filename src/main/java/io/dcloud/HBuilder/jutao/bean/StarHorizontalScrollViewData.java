package io.dcloud.HBuilder.jutao.bean;

/**
 * One star of the horizontal star strip of the star square (SuperStarActivity).
 */
public class StarHorizontalScrollViewData {
	private int id;
	private String starName;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public String getStarName() {
		return starName;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
