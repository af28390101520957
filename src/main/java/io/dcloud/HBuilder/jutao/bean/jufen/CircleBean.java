/*
 * Holds one circle label from the topic home page: an icon path, attention and topic counts, a
 * show flag, a sort value and a name. They are read and replaced through getters and setters and
 * stored as given. The constructor and toString both leave out imgUrl.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

/**
 * 聚分--话题（首页） 圈子类 bean类（包含大圆圈，小圆圈）
 * 用获取话题首页的标签，即圈子
 */

public class CircleBean {

	//圈子图标路径
	private String imgUrl;
	//圈子圆圈参与总数
	private int attentionCount;
	//符合数据库的时间
	private String createTime;
	/**
	 * id and version are plain ints with no check, so 0 or negative values are stored as given.
	 */
	private int id;
	//是否显示
	private String isShow;
	//排序 	
	private int sort;
	//今日话题
	private int todayTopicCount;
	//圈子的小标签 -话题总数
	private int topicCount;
	//圈子中文名字
	private String typeName;
	private int version;
	
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public int getAttentionCount() {
		return attentionCount;
	}
	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	/**
	 * sort is only stored; this class does no ordering by it and implements no Comparable.
	 */
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public int getTodayTopicCount() {
		return todayTopicCount;
	}
	public void setTodayTopicCount(int todayTopicCount) {
		this.todayTopicCount = todayTopicCount;
	}
	public int getTopicCount() {
		return topicCount;
	}
	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	/**
	 * Sets every field except imgUrl, which stays null until setImgUrl is called. Because it is
	 * the only constructor, Java adds no no-argument constructor.
	 */
	public CircleBean(int attentionCount,
			String createTime, int id, String isShow, int sort,
			int todayTopicCount, int topicCount, String typeName, int version) {
		super();
		this.attentionCount = attentionCount;
		this.createTime = createTime;
		this.id = id;
		this.isShow = isShow;
		this.sort = sort;
		this.todayTopicCount = todayTopicCount;
		this.topicCount = topicCount;
		this.typeName = typeName;
		this.version = version;
	}
	
	/**
	 * Lists every field but imgUrl, so the icon path never appears in this text; null strings
	 * print as null.
	 */
	@Override
	public String toString() {
		return "CircleBean [attentionCount=" + attentionCount
				+ ", createTime=" + createTime + ", id=" + id + ", isShow="
				+ isShow + ", sort=" + sort + ", todayTopicCount="
				+ todayTopicCount + ", topicCount=" + topicCount
				+ ", typeName=" + typeName + ", version=" + version + "]";
	}
}
