// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi), which cannot be had: the listener of
// a place search.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
