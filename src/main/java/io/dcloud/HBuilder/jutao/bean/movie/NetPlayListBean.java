/*
 * Maps the network-series list answer, whose page sits under the key NETPLAY inside data: DataBean
 * holds that key, NETPLAYBean the paging numbers and records, RecordListBean one series. Only data
 * is mapped at the top, so no return code is kept.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

import java.util.List;

/**
 * 网络剧列表 (/teleplay/TvList.do, type=NETPLAY)：数据在 data.NETPLAY 下。
 */
public class NetPlayListBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private NETPLAYBean NETPLAY;

		public NETPLAYBean getNETPLAY() {
			return NETPLAY;
		}

		public static class NETPLAYBean {
			private int currentPage;
			private int numPerPage;
			private int pageCount;
			private List<RecordListBean> recordList;

			public int getCurrentPage() {
				return currentPage;
			}

			public int getNumPerPage() {
				return numPerPage;
			}

			public int getPageCount() {
				return pageCount;
			}

			public List<RecordListBean> getRecordList() {
				return recordList;
			}

			/** 一部作品：海报、名称、标签（逗号分隔）、推荐指数（0-10）及各项计数。 */
			public static class RecordListBean {
				private int id;
				/**
				 * posterImageUrl is held as sent; no getImageAllUrl here adds a host to a bare
				 * path.
				 */
				private String posterImageUrl;
				private String mtName;
				private String label;
				/**
				 * recommendCount is an int, but browse, comment, share and collect counts are
				 * strings, so a caller parses them before comparing; for example "7" becomes 7.
				 */
				private int recommendCount;
				private String browseCount;
				private String commentCount;
				private String shareCount;
				private String collectCount;

				public int getId() {
					return id;
				}

				public String getPosterImageUrl() {
					return posterImageUrl;
				}

				public String getMtName() {
					return mtName;
				}

				public String getLabel() {
					return label;
				}

				public int getRecommendCount() {
					return recommendCount;
				}

				public String getBrowseCount() {
					return browseCount;
				}

				public String getCommentCount() {
					return commentCount;
				}

				public String getShareCount() {
					return shareCount;
				}

				public String getCollectCount() {
					return collectCount;
				}
			}
		}
	}
}
