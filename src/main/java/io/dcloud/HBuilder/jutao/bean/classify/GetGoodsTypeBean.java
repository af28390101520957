/*
 * Carries the reply to a goods-type request: a return code, a message, a server date string and a
 * list of DataEntity entries. Each entry holds an id, a version, a creation time, a type name, a
 * parent id, an image URL and a sort value. Neither class declares an empty constructor, so code
 * that builds them must pass every field to the full constructor.
 */
package io.dcloud.HBuilder.jutao.bean.classify;

import java.util.List;

// 获取商品类型
public class GetGoodsTypeBean {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	/**
	 * The list is kept as the same reference that was passed in, with no copy, so later changes
	 * the caller makes to it show through getData.
	 */
	private List<DataEntity> data;
	/**
	 * The label in the output begins with a lowercase g, unlike the class name, which matters to
	 * anything that matches on this text.
	 */
	public @Override String toString() {
		return "getGoodsTypeBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}	
	public GetGoodsTypeBean(
			String returnCode, 
			String returnMsg,
			String sysdate, 
			List<DataEntity> data) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
		this.data = data;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}
	public void setData(List<DataEntity> data) {
		this.data = data;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public String getSysdate() {
		return sysdate;
	}
	public List<DataEntity> getData() {
		return data;
	}
	/**
	 * Static, so entries can be built without an enclosing GetGoodsTypeBean.
	 */
	public static class DataEntity {
		private int id;
		private int version;
		private String createTime;
		private String typeName;
		/**
		 * Kept as a plain int; nothing here checks that it matches the id of any other entry.
		 */
		private int parentId;
		private String imgUrl;
		/**
		 * Nothing in these classes orders the list by this value; it is only stored and returned.
		 */
		private int sort;
		
		public @Override String toString() {
			return "DataEntity [id=" + id + ", version=" + version
					+ ", createTime=" + createTime + ", typeName=" + typeName
					+ ", parentId=" + parentId + ", imgUrl=" + imgUrl
					+ ", sort=" + sort + "]";
		}
		/**
		 * Sets all seven fields, in the order they are declared.
		 */
		public DataEntity(
				int id,
				int version, 
				String createTime, 
				String typeName,
				int parentId, 
				String imgUrl, 
				int sort) {
			super();
			this.id = id;
			this.version = version;
			this.createTime = createTime;
			this.typeName = typeName;
			this.parentId = parentId;
			this.imgUrl = imgUrl;
			this.sort = sort;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setVersion(int version) {
			this.version = version;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
		public void setParentId(int parentId) {
			this.parentId = parentId;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setSort(int sort) {
			this.sort = sort;
		}
		public int getId() {
			return id;
		}
		public int getVersion() {
			return version;
		}
		public String getCreateTime() {
			return createTime;
		}
		public String getTypeName() {
			return typeName;
		}
		public int getParentId() {
			return parentId;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public int getSort() {
			return sort;
		}
	}
}
