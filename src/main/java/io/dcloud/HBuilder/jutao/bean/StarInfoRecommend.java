/*
 * Mirrors the response as nested classes: data wraps StarInfoRecommend_l, whose starList holds one
 * StarInfoRecommend_ll per suggested star. Only getters exist, and sysdate is stored but has no
 * getter.
 */
package io.dcloud.HBuilder.jutao.bean;

import java.util.List;

/**
 * Answer of /stardynamics/recommendList.do: stars offered to a user who follows none yet.
 */
public class StarInfoRecommend {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private StarInfoRecommend_l data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public StarInfoRecommend_l getData() {
		return data;
	}

	public static class StarInfoRecommend_l {
		private List<StarInfoRecommend_ll> starList;

		public List<StarInfoRecommend_ll> getStarList() {
			return starList;
		}
	}

	public static class StarInfoRecommend_ll {
		private int id;
		private String starName;
		/**
		 * The image path is returned unchanged by getImageUrl; no BaseUtils.judgeImgUrl step is
		 * applied in this class.
		 */
		private String imageUrl;
		/** number of followers, shown as it is */
		private String attentionCount;

		public int getId() {
			return id;
		}

		public String getStarName() {
			return starName;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getAttentionCount() {
			return attentionCount;
		}
	}
}
