package io.dcloud.HBuilder.jutao.bean.celebrity;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One picture of /custom/picture.do. jumpType says where a tap leads (PIC, WEB, FTV, MFTV, STAR)
 * and jumpTarget is the id or URL it leads to.
 */
public class QuestionData implements UrlInterf {
	private int id;
	private String imgName;
	private String imgUrl;
	private String jumpType;
	private String jumpTarget;
	private String shareTitle;
	private String shareContent;
	private String shareImgUrl;
	private String sharePageUrl;

	public int getId() {
		return id;
	}

	public String getImgName() {
		return imgName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getJumpType() {
		return jumpType;
	}

	public String getJumpTarget() {
		return jumpTarget;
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

	/** imgUrl completed with the file host when it is a bare path */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(imgUrl);
	}

	/** the file host, to which a path is appended */
	@Override
	public String getImageHeaderUrl() {
		return BaseUtils.judgeImgUrl("");
	}

	@Override
	public String toString() {
		return "QuestionData [id=" + id + ", imgName=" + imgName + ", imgUrl=" + imgUrl + ", jumpType=" + jumpType
				+ ", jumpTarget=" + jumpTarget + "]";
	}
}
