/*
 * Wraps the comment list of a user's video post: return code, message and server time, then
 * UserDyncComment_l with the page numbers and the comments as UserDyncComment_ll items carrying
 * avatar, nickname, text and time.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * 用户视频动态的评论列表 (/stardynamics/listData.do)
 */
public class UserDyncComment {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private UserDyncComment_l data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public UserDyncComment_l getData() {
		return data;
	}

	public static class UserDyncComment_l {
		//页码以字符串读取，调用处自行转换
		private String currentPage;
		/**
		 * pageCount is a string too, so deciding whether another page exists means parsing both
		 * values first.
		 */
		private String pageCount;
		private List<UserDyncComment_ll> recordList;

		public String getCurrentPage() {
			return currentPage;
		}

		public String getPageCount() {
			return pageCount;
		}

		public List<UserDyncComment_ll> getRecordList() {
			return recordList;
		}

		public static class UserDyncComment_ll {
			/**
			 * imgUrl is held as sent; nothing in this class completes it into a full image
			 * address.
			 */
			private String imgUrl;
			private String nickName;
			private String content;
			private String creationTime;

			public String getImgUrl() {
				return imgUrl;
			}

			public String getNickName() {
				return nickName;
			}

			public String getContent() {
				return content;
			}

			public String getCreationTime() {
				return creationTime;
			}
		}
	}
}
