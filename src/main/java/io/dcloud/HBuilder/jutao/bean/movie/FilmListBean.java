/*
 * Maps the micro-film list answer: only data is kept, a DataBean with the paging numbers and the
 * films as RecordListBean items, each with cover, title, label and counts.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

import java.util.List;

/**
 * 微电影列表 (/microfilm/filmList.do)：data 为一页记录及分页信息。
 */
public class FilmListBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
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

		/** 一部微电影：封面、标题、标签（逗号分隔）及各项计数。 */
		public static class RecordListBean {
			private int id;
			/**
			 * cover is held as sent; no method here turns a bare path into a full image address.
			 */
			private String cover;
			private String title;
			private String label;
			/**
			 * All four counts are ints here, while the teleplay list beans carry them as strings,
			 * so no parsing is needed before arithmetic.
			 */
			private int browseCount;
			private int shareCount;
			private int collectCount;
			private int commentCount;

			public int getId() {
				return id;
			}

			public String getCover() {
				return cover;
			}

			public String getTitle() {
				return title;
			}

			public String getLabel() {
				return label;
			}

			public int getBrowseCount() {
				return browseCount;
			}

			public int getShareCount() {
				return shareCount;
			}

			public int getCollectCount() {
				return collectCount;
			}

			public int getCommentCount() {
				return commentCount;
			}
		}
	}
}
