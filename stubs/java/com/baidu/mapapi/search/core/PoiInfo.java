// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core), which cannot be had: one place
// found by a search.
package com.baidu.mapapi.search.core;

public class PoiInfo {

	public String name;
	public String address;
	public String city;

	public PoiInfo(String name, String address, String city) {
		this.name = name;
		this.address = address;
		this.city = city;
	}
}
