/*
 * Models the related-star answer: code, message and a RelationShipPage whose recordList holds
 * SRelationShip entries. Each entry names the secondary star by id, name and image address; the
 * requested star's own id does not appear in an entry.
 */
package io.dcloud.HBuilder.jutao.bean.star;

import java.util.List;

/**
 * Answer of /starRelationship/listRelationship.do {starId}: the stars related to one star.
 */
public class StarRelationShip {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private RelationShipPage data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public RelationShipPage getData() {
		return data;
	}

	public static class RelationShipPage {
		private List<SRelationShip> recordList;

		public List<SRelationShip> getRecordList() {
			return recordList;
		}
	}

	/** one related star */
	public static class SRelationShip {
		private int starIdSecondary;
		private String secondaryStarName;
		private String secondaryStarImageUrl;

		public int getStarIdSecondary() {
			return starIdSecondary;
		}

		public String getSecondaryStarName() {
			return secondaryStarName;
		}

		public String getSecondaryStarImageUrl() {
			return secondaryStarImageUrl;
		}
	}
}
