/*
 * Carries the details of one star: profile text, social-network ids, search and share counters,
 * flags stored as strings, and several image paths. Most accessors pass fields straight through,
 * but a few getters substitute defaults or choose between fields. getStarName and getIsExitsPost
 * replace null. getImageUrl picks the first usable of two thumbnails before the plain image. Of
 * the UrlInterf methods, getImageAllUrl feeds that same choice to BaseUtils.judgeImgUrl, so its
 * result also follows the thumbnail preference.
 */
package io.dcloud.HBuilder.jutao.bean.star;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class TelePlayStar implements UrlInterf{

	/**
	 * These seven fields, achievement through vague_thumbnail, are not parameters of the long
	 * constructor, so they stay null or zero until their setters run.
	 */
	private String achievement;  // 成就
	private String birthday;  // 生日
	/**
	 * An int code rather than text; this class attaches no meaning to its values.
	 */
	private int constellation; // 星座
	private String isExitsPost; // 官方话题
	private String job; // 职称
	private String secondary_thumbnail;
	private String vague_thumbnail;
	private int id;
	private int version;
	private String createTime;
	private String starName;	// 明星名称
	private String sex;		  // 性别
	private String intro;		// 简介
	private String imageUrl;	// 图片名称
	private String starType;	// 明星类型
	private String profession;	// 职业
	private String recommend;	// 是否推荐
	private int shareCount;
	private int attentionCount;
	private int yesterdaySearchCount;
	private int searchTotal;
	private int searchRanking;
	private String facebookId;
	private String twitterId;
	private String instagramId;
	private String weiboId;
	private String grabData;
	private String starLetter;	// 明星首字母
	private String isShow;
	
	private int sort;
	/**
	 * isattention and isshare are strings, not booleans, and no value is checked here.
	 */
	private String isattention;
	private String isshare;
	private int browseCount;
	public TelePlayStar() {
		super();
	}
	/**
	 * Sets every field except the seven declared first. Arguments must follow this exact parameter
	 * sequence; isattention and isshare are adjacent Strings and can be swapped without a compile
	 * error.
	 */
	public TelePlayStar(int id, int version, String createTime, String starName, String sex, String intro,
			String imageUrl, String starType, String profession, String recommend, int shareCount, int attentionCount,
			int yesterdaySearchCount, int searchTotal, int searchRanking, String facebookId, String twitterId,
			String instagramId, String weiboId, String grabData, String starLetter,String isShow,
			int sort,String isattention,String isshare,int browseCount) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.starName = starName;
		this.sex = sex;
		this.intro = intro;
		this.imageUrl = imageUrl;
		this.starType = starType;
		this.profession = profession;
		this.recommend = recommend;
		this.shareCount = shareCount;
		this.attentionCount = attentionCount;
		this.yesterdaySearchCount = yesterdaySearchCount;
		this.searchTotal = searchTotal;
		this.searchRanking = searchRanking;
		this.facebookId = facebookId;
		this.twitterId = twitterId;
		this.instagramId = instagramId;
		this.weiboId = weiboId;
		this.grabData = grabData;
		this.starLetter = starLetter;
		this.isShow=isShow;
		this.sort=sort;
		this.isattention=isattention;
		this.isshare=isshare;
		this.browseCount=browseCount;
	}
	
	

	
	/**
	 * Returns the literal "N" in place of null, so this getter never yields null; an empty string
	 * is returned as is.
	 */
	public String getIsExitsPost() {
		return isExitsPost==null?"N":isExitsPost;
	}
	public void setIsExitsPost(String isExitsPost) {
		this.isExitsPost = isExitsPost;
	}
	
	
	public String getVague_thumbnail() {
		return vague_thumbnail;
	}
	public void setVague_thumbnail(String vague_thumbnail) {
		this.vague_thumbnail = vague_thumbnail;
	}

	public String getSecondary_thumbnail() {
		return secondary_thumbnail;
	}
	public void setSecondary_thumbnail(String secondary_thumbnail) {
		this.secondary_thumbnail = secondary_thumbnail;
	}
	
	
	public String getAchievement() {
		return achievement;
	}
	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}
	public int getConstellation() {
		return constellation;
	}
	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getStarName() {
		// Null becomes the empty string, so callers can concatenate or compare without a null
		// check; the stored field itself stays null.
		return starName==null?"":starName;
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	/**
	 * A thumbnail counts as usable only if it is non-null, non-empty and not the four-letter text
	 * null. The first usable one wins; otherwise the raw imageUrl is returned unchecked and may be
	 * null or empty. Example: secondary_thumbnail "null" with vague_thumbnail "v.jpg" gives
	 * "v.jpg". Both thumbnails null with imageUrl "a.jpg" gives "a.jpg".
	 */
	public String getImageUrl() {
		// 优先二级缩略图，其次模糊缩略图，最后原图
		String imgurl="";
		// Short-circuit && runs the equals checks only after the null test, so a null field is
		// skipped without an exception.
		if(secondary_thumbnail!=null&&!secondary_thumbnail.equals("")&&!secondary_thumbnail.equals("null")){
		  imgurl=secondary_thumbnail;
		}else if(vague_thumbnail!=null&&!vague_thumbnail.equals("")&&!vague_thumbnail.equals("null")){
		  imgurl=vague_thumbnail;
		}	else{
		  // The fallback takes imageUrl with no emptiness test, unlike the two thumbnails.
		  imgurl=imageUrl;
		}
		return imgurl;
	}
	/**
	 * Sets only the last-resort image. Once either thumbnail holds a usable value, getImageUrl
	 * will not return this one.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getStarType() {
		return starType;
	}
	public void setStarType(String starType) {
		this.starType = starType;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getRecommend() {
		return recommend;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public int getShareCount() {
		return shareCount;
	}
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	public int getAttentionCount() {
		return attentionCount;
	}
	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}
	public int getYesterdaySearchCount() {
		return yesterdaySearchCount;
	}
	public void setYesterdaySearchCount(int yesterdaySearchCount) {
		this.yesterdaySearchCount = yesterdaySearchCount;
	}
	public int getSearchTotal() {
		return searchTotal;
	}
	public void setSearchTotal(int searchTotal) {
		this.searchTotal = searchTotal;
	}
	public int getSearchRanking() {
		return searchRanking;
	}
	public void setSearchRanking(int searchRanking) {
		this.searchRanking = searchRanking;
	}
	public String getFacebookId() {
		return facebookId;
	}
	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}
	public String getTwitterId() {
		return twitterId;
	}
	public void setTwitterId(String twitterId) {
		this.twitterId = twitterId;
	}
	public String getInstagramId() {
		return instagramId;
	}
	public void setInstagramId(String instagramId) {
		this.instagramId = instagramId;
	}
	public String getWeiboId() {
		return weiboId;
	}
	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}
	public String getGrabData() {
		return grabData;
	}
	public void setGrabData(String grabData) {
		this.grabData = grabData;
	}
	public String getStarLetter() {
		return starLetter;
	}
	public void setStarLetter(String starLetter) {
		this.starLetter = starLetter;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getIsattention() {
		return isattention;
	}
	public void setIsattention(String isattention) {
		this.isattention = isattention;
	}
	public String getIsshare() {
		return isshare;
	}
	public void setIsshare(String isshare) {
		this.isshare = isshare;
	}
	public int getBrowseCount() {
		return browseCount;
	}
	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}
	@Override
	public String toString() {
		// Prints the raw imageUrl field rather than the result of getImageUrl. It leaves out the
		// seven fields the long constructor skips.
		return "TelePlayStar [id=" + id + ", version=" + version + ", createTime=" + createTime + ", starName="
				+ starName + ", sex=" + sex + ", intro=" + intro + ", imageUrl=" + imageUrl + ", starType=" + starType
				+ ", profession=" + profession + ", recommend=" + recommend + ", shareCount=" + shareCount
				+ ", attentionCount=" + attentionCount + ", yesterdaySearchCount=" + yesterdaySearchCount
				+ ", searchTotal=" + searchTotal + ", searchRanking=" + searchRanking + ", facebookId=" + facebookId
				+ ", twitterId=" + twitterId + ", instagramId=" + instagramId + ", weiboId=" + weiboId + ", grabData="
				+ grabData + ", starLetter=" + starLetter + ", isShow=" + isShow + ", sort=" + sort + ", isattention="
				+ isattention + ", isshare=" + isshare + ", browseCount=" + browseCount + "]";
	}
	@Override
	public String getImageAllUrl() {
		// Goes through getImageUrl, not the imageUrl field, so the thumbnail preference applies;
		// what judgeImgUrl does with the path is defined in BaseUtils.
		return BaseUtils.judgeImgUrl(getImageUrl());
	}
	@Override
	public String getImageHeaderUrl() {
		// Returns null unconditionally, so interface callers get no header image from this type.
		return null;
	}
	
	
	
}
