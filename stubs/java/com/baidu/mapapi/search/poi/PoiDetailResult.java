// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi), which cannot be had: the details of
// one place (never searched for by the app, so never handed out here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
