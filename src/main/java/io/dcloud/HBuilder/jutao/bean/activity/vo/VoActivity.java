/*
 * A Serializable holder of one activity id, so it can be passed as a Serializable extra. toString
 * prints only that id.
 */
package io.dcloud.HBuilder.jutao.bean.activity.vo;

import java.io.Serializable;

/**
 *@类说明：商品参与的活动
 */
public class VoActivity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return "VoActivity [id=" + id + "]";
	}
}
