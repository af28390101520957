/*
 * Holds five lists of PlayDetail, one per category named in the field comments, each exposed
 * through its own getter and setter. There is no copying and no null check, so a category that was
 * never set reads as null rather than as an empty list.
 */
package io.dcloud.HBuilder.jutao.bean.home;

import java.util.List;

public class HomePublishedData {
	// 网络电影
	private List<PlayDetail> NETPLAY;
	// 网络连载剧
	private List<PlayDetail> NETMOVIE;
	// 电影精选
	private List<PlayDetail> MOVIE;
	// 动漫
	private List<PlayDetail> CARTOON;
	// 电视剧
	private List<PlayDetail> TVPLAY;

	public HomePublishedData() {
		super();
	};

	public HomePublishedData(List<PlayDetail> nETPLAY, List<PlayDetail> nETMOVIE, List<PlayDetail> mOVIE,
			List<PlayDetail> cARTOON, List<PlayDetail> tVPLAY) {
		super();
		// Each assignment works without this because the parameter spelling differs in case from
		// its field. All five lists share one type, so passing them in the wrong order still
		// compiles.
		NETPLAY = nETPLAY;
		NETMOVIE = nETMOVIE;
		MOVIE = mOVIE;
		CARTOON = cARTOON;
		TVPLAY = tVPLAY;
	}

	public List<PlayDetail> getNETPLAY() {
		return NETPLAY;
	}

	public void setNETPLAY(List<PlayDetail> nETPLAY) {
		NETPLAY = nETPLAY;
	}

	public List<PlayDetail> getNETMOVIE() {
		return NETMOVIE;
	}

	public void setNETMOVIE(List<PlayDetail> nETMOVIE) {
		NETMOVIE = nETMOVIE;
	}

	public List<PlayDetail> getMOVIE() {
		return MOVIE;
	}

	public void setMOVIE(List<PlayDetail> mOVIE) {
		MOVIE = mOVIE;
	}

	public List<PlayDetail> getCARTOON() {
		return CARTOON;
	}

	public void setCARTOON(List<PlayDetail> cARTOON) {
		CARTOON = cARTOON;
	}

	public List<PlayDetail> getTVPLAY() {
		return TVPLAY;
	}

	public void setTVPLAY(List<PlayDetail> tVPLAY) {
		TVPLAY = tVPLAY;
	}

	@Override
	public String toString() {
		return "HomePublishedData [NETPLAY=" + NETPLAY + ", NETMOVIE=" + NETMOVIE + ", MOVIE=" + MOVIE + ", CARTOON="
				+ CARTOON + ", TVPLAY=" + TVPLAY + "]";
	};

}
