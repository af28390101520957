/*
 * Wraps the detail of a user's video post: return code and message, then UserDyncmicsBean_l with
 * the poster's nickname and avatar, video and image addresses, intro, the like flag and the
 * likers.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * 用户视频动态详情 (/circle/topicInfo.do)
 */
public class UserDyncmicsBean {

	private String returnCode;
	private String returnMsg;
	private UserDyncmicsBean_l data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public UserDyncmicsBean_l getData() {
		return data;
	}

	public static class UserDyncmicsBean_l {
		private String nickName;
		private String headUrl;
		/**
		 * The video and image addresses are held as sent; no method here adds a host to a bare
		 * path.
		 */
		private String videoUrl;
		private String imgUrl;
		private String intro;
		//是否已点赞 Y/N
		private String isspraise;
		/**
		 * Each liker is a UserDyncmicsBean_ll that carries only an avatar address.
		 */
		private List<UserDyncmicsBean_ll> spraiseList;

		public String getNickName() {
			return nickName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getIntro() {
			return intro;
		}

		public String getIsspraise() {
			return isspraise;
		}

		public List<UserDyncmicsBean_ll> getSpraiseList() {
			return spraiseList;
		}

		public static class UserDyncmicsBean_ll {
			private String headUrl;

			public String getHeadUrl() {
				return headUrl;
			}
		}
	}
}
