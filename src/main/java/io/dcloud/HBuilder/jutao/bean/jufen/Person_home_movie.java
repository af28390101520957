/*
 * Wraps the page of micro films one user published: return code and message, then
 * person_home_movie_l with paging numbers and the films as person_home_movie_ll items, whose
 * covers become full addresses through BaseUtils.judgeImgUrl.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * Answer of /microfilm/filmList.do {userId}: a page of the micro films one user published.
 */
public class Person_home_movie {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private person_home_movie_l data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public person_home_movie_l getData() {
		return data;
	}

	public static class person_home_movie_l {
		private int currentPage;
		private int pageCount;
		private int numPerPage;
		private int totalCount;
		private List<person_home_movie_ll> recordList;

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<person_home_movie_ll> getRecordList() {
			return recordList;
		}

		/** one micro film */
		public static class person_home_movie_ll {
			/**
			 * The film id is held as a string, unlike the int id in FilmListBean's records, so
			 * code expecting an int must parse it.
			 */
			private String id;
			private String title;
			private String cover;
			private int browseCount;

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getCover() {
				return cover;
			}

			public int getBrowseCount() {
				return browseCount;
			}

			/**
			 * Same cover as getCover, but passed through BaseUtils.judgeImgUrl so a bare path
			 * gains the file host.
			 */
			public String getImageAllUrl() {
				return BaseUtils.judgeImgUrl(cover);
			}
		}
	}
}
