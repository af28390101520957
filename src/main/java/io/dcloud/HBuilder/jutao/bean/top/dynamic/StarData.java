package io.dcloud.HBuilder.jutao.bean.top.dynamic;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One star of the live ranking (/starTop/listOftenTopStar.do).
 */
public class StarData implements UrlInterf {
	private int starId;
	private String starName;
	/** introduction; the titles of the star's works are written in 《》 */
	private String intro = "";
	private String imageUrl;
	private double score;
	/** current place */
	private int ranking;
	/** places gained (positive) or lost (negative) since the last ranking */
	private int floatRanking;

	public int getStarId() {
		return starId;
	}

	public String getStarName() {
		return starName;
	}

	public String getIntro() {
		return intro;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public double getScore() {
		return score;
	}

	public int getRanking() {
		return ranking;
	}

	public int getFloatRanking() {
		return floatRanking;
	}

	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(imageUrl);
	}

	@Override
	public String getImageHeaderUrl() {
		return BaseUtils.judgeImgUrl("");
	}

	@Override
	public String toString() {
		return "StarData [starId=" + starId + ", starName=" + starName + ", score=" + score + ", ranking=" + ranking
				+ ", floatRanking=" + floatRanking + "]";
	}
}
