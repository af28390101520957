/*
 * Models one star post, carrying author, text, media, like state, counters, likers, latest
 * comments and share texts. Most fields are read-only; stat, isspraise and spraiseList have
 * setters so a list can show a like without reloading. The three methods ending in AllUrl pass
 * imgUrl, headUrl and videoUrl through BaseUtils.judgeImgUrl, while the plain getters return the
 * strings as stored.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi.star;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * One post of a star (/circlepost/listData.do). imgUrl is a comma list of pictures.
 */
public class StarPostDataList {
	private int id;
	private int version;
	private String createTime;
	private int topicId;
	private int userId;
	private String content;
	private String imgUrl;
	private String openType;
	private String userLocation;
	private String creationTime;
	private int starId;
	private String trendfrom;
	private String videoUrl;
	private String isShow;
	private String userName;
	private String headUrl;
	private String nickName;
	private String personalSign;
	private StarPostDataListStat stat;
	private String isspraise;
	private List<StarPostPraiseList> spraiseList;
	private List<StarPostCommentList> commentList;
	private String shareTitle;
	private String shareContent;
	private String shareImgUrl;
	private String sharePageUrl;

	/**
	 * Leaves every field at its default: ints 0 and references null, so isspraise is null until
	 * filled.
	 */
	public StarPostDataList() {
	}

	/**
	 * Assigns all 26 fields by position; many neighbours share a type, such as the run of Strings
	 * from content to creationTime, so swapped arguments still compile. The two lists are stored
	 * by reference.
	 */
	public StarPostDataList(int id, int version, String createTime, int topicId, int userId, String content, String imgUrl, String openType, String userLocation, String creationTime, int starId, String trendfrom, String videoUrl, String isShow, String userName, String headUrl, String nickName, String personalSign, StarPostDataListStat stat, String isspraise, List<StarPostPraiseList> spraiseList, List<StarPostCommentList> commentList, String shareTitle, String shareContent, String shareImgUrl, String sharePageUrl) {
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.topicId = topicId;
		this.userId = userId;
		this.content = content;
		this.imgUrl = imgUrl;
		this.openType = openType;
		this.userLocation = userLocation;
		this.creationTime = creationTime;
		this.starId = starId;
		this.trendfrom = trendfrom;
		this.videoUrl = videoUrl;
		this.isShow = isShow;
		this.userName = userName;
		this.headUrl = headUrl;
		this.nickName = nickName;
		this.personalSign = personalSign;
		this.stat = stat;
		this.isspraise = isspraise;
		this.spraiseList = spraiseList;
		this.commentList = commentList;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImgUrl = shareImgUrl;
		this.sharePageUrl = sharePageUrl;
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

	public int getTopicId() {
		return topicId;
	}

	public int getUserId() {
		return userId;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getOpenType() {
		return openType;
	}

	public String getUserLocation() {
		return userLocation;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public int getStarId() {
		return starId;
	}

	public String getTrendfrom() {
		return trendfrom;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPersonalSign() {
		return personalSign;
	}

	public StarPostDataListStat getStat() {
		return stat;
	}

	/**
	 * Replaces the counter object and does not touch isspraise or spraiseList; a like shown
	 * locally needs those set too.
	 */
	public void setStat(StarPostDataListStat stat) {
		this.stat = stat;
	}

	public String getIsspraise() {
		return isspraise;
	}

	/**
	 * Changes only the flag; stat and spraiseList keep their old values until set as well.
	 */
	public void setIsspraise(String isspraise) {
		this.isspraise = isspraise;
	}

	public List<StarPostPraiseList> getSpraiseList() {
		return spraiseList;
	}

	/**
	 * Stores the given list reference as is; later changes to that list show through this post.
	 */
	public void setSpraiseList(List<StarPostPraiseList> spraiseList) {
		this.spraiseList = spraiseList;
	}

	public List<StarPostCommentList> getCommentList() {
		return commentList;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareImgUrl() {
		return shareImgUrl;
	}

	public String getSharePageUrl() {
		return sharePageUrl;
	}

	/**
	 * Passes the whole comma list in imgUrl through BaseUtils.judgeImgUrl as one string, not
	 * picture by picture.
	 */
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(imgUrl);
	}

	public String getHeadImgAllUrl() {
		return BaseUtils.judgeImgUrl(headUrl);
	}

	/**
	 * The image helper serves the video address too; a null videoUrl is handed to it as null.
	 */
	public String getVideoAllUrl() {
		return BaseUtils.judgeImgUrl(videoUrl);
	}

	@Override
	public String toString() {
		// Prints only id, starId, userName and content; the other 22 fields are left out.
		return "StarPostDataList [id=" + id + ", starId=" + starId + ", userName=" + userName + ", content=" + content + "]";
	}
}
