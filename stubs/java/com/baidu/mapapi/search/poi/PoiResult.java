// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi), which cannot be had: one page of a
// place search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

	private final List<PoiInfo> allPoi;
	private final int totalPageNum;

	PoiResult(List<PoiInfo> allPoi, int totalPageNum) {
		this.allPoi = allPoi;
		this.totalPageNum = totalPageNum;
	}

	/** The places of this page, or null when the page lies past the last one. */
	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
