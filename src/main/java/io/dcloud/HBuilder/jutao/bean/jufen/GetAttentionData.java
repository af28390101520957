/*
 * Holds one flat record of 22 values, mostly Strings with a few ints, that can be built only
 * through a constructor taking all 22 positionally. After construction each field can be changed
 * through its own setter and read through its getter. toString prints every field in declaration
 * order for logging or debugging. No value is checked, converted or derived from another.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

public class GetAttentionData {

	
	private String isShow;
	/**
	 * Held as a String, unlike the int counters searchTotal and shareCount, so any arithmetic on
	 * it needs parsing first.
	 */
	private String attentionCount;
	private String createTime;
	/**
	 * The id is a String here, so comparisons need equals rather than ==.
	 */
	private String id;
	private String facebookId;
	private String grabData;
	private String imageUrl;
	private String instagramId;
	private String intro;
	private String profession;
	/**
	 * The int fields keep whatever the constructor or setter passed, including negative values.
	 */
	private int searchTotal;
	private String sex;
	private int shareCount;
	private int sort;
	private String starLetter;
	private String starName;
	private String twitterId;
	private int version;
	private String weiboId;
	private int yesterdaySearchCount;
	private String starType ;
	private String recommend ;
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getAttentionCount() {
		return attentionCount;
	}
	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFacebookId() {
		return facebookId;
	}
	/**
	 * The parameter is spelled faceBookId but is stored in facebookId, which getFacebookId
	 * returns.
	 */
	public void setFacebookId(String faceBookId) {
		this.facebookId = faceBookId;
	}
	public String getGrabData() {
		return grabData;
	}
	public void setGrabData(String grabData) {
		this.grabData = grabData;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getInstagramId() {
		return instagramId;
	}
	public void setInstagramId(String instagramId) {
		this.instagramId = instagramId;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public int getSearchTotal() {
		return searchTotal;
	}
	public void setSearchTotal(int searchTotal) {
		this.searchTotal = searchTotal;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public int getShareCount() {
		return shareCount;
	}
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getStarLetter() {
		return starLetter;
	}
	public void setStarLetter(String starLetter) {
		this.starLetter = starLetter;
	}
	public String getStarName() {
		return starName;
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	public String getTwitterId() {
		return twitterId;
	}
	public void setTwitterId(String twitterId) {
		this.twitterId = twitterId;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getWeiboId() {
		return weiboId;
	}
	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}
	public int getYesterdaySearchCount() {
		return yesterdaySearchCount;
	}
	public void setYesterdaySearchCount(int yesterdaySearchCount) {
		this.yesterdaySearchCount = yesterdaySearchCount;
	}
	public String getStarType() {
		return starType;
	}
	public void setStarType(String starType) {
		this.starType = starType;
	}
	public String getRecommend() {
		return recommend;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	
	/**
	 * Builds the text by string concatenation, so null fields print as the word null. A newly
	 * added field shows up here only if it is also appended to this expression.
	 */
	@Override
	public String toString() {
		return "GetAttentionData [isShow=" + isShow + ", attentionCount=" + attentionCount + ", createTime="
				+ createTime + ", id=" + id + ", facebookId=" + facebookId + ", grabData=" + grabData + ", imageUrl="
				+ imageUrl + ", instagramId=" + instagramId + ", intro=" + intro + ", profession=" + profession
				+ ", searchTotal=" + searchTotal + ", sex=" + sex + ", shareCount=" + shareCount + ", sort=" + sort
				+ ", starLetter=" + starLetter + ", starName=" + starName + ", twitterId=" + twitterId + ", version="
				+ version + ", weiboId=" + weiboId + ", yesterdaySearchCount=" + yesterdaySearchCount + ", starType="
				+ starType + ", recommend=" + recommend + "]";
	}
	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance needs all
	 * 22 arguments. The arguments follow field order, and because many neighbouring parameters are
	 * Strings, passing two of them in swapped order still compiles.
	 */
	public GetAttentionData(String isShow, String attentionCount, String createTime, String id, String faceBookId,
			String grabData, String imageUrl, String instagramId, String intro, String profession, int searchTotal,
			String sex, int shareCount, int sort, String starLetter, String starName, String twitterId, int version,
			String weiboId, int yesterdaySearchCount, String starType, String recommend) {
		// Calls Object's constructor, which the compiler would insert anyway.
		super();
		this.isShow = isShow;
		this.attentionCount = attentionCount;
		this.createTime = createTime;
		this.id = id;
		// The parameter name differs in case from the field, so the assignment targets facebookId
		// explicitly.
		this.facebookId = faceBookId;
		this.grabData = grabData;
		this.imageUrl = imageUrl;
		this.instagramId = instagramId;
		this.intro = intro;
		this.profession = profession;
		this.searchTotal = searchTotal;
		this.sex = sex;
		this.shareCount = shareCount;
		this.sort = sort;
		this.starLetter = starLetter;
		this.starName = starName;
		this.twitterId = twitterId;
		this.version = version;
		this.weiboId = weiboId;
		this.yesterdaySearchCount = yesterdaySearchCount;
		this.starType = starType;
		this.recommend = recommend;
	}


}
