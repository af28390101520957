package io.dcloud.HBuilder.jutao.bean.home;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One short film (personal show, cartoon or small film) in a home grid or the collect list.
 * label is a comma-separated list. checked is the list's own selection state, not sent by the
 * server.
 */
public class HomePersonDetail {
	private int id;
	private String title;
	private String cover;
	private String label;
	private String browseCount;
	private transient boolean checked;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(cover);
	}

	public String getLabel() {
		return label;
	}

	public String getBrowseCount() {
		return browseCount;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
