// Stand-in for the Baidu map SDK (PoiDetailResult): name, address and location of one place, or
// error RESULT_NOT_FOUND (and null fields) when the uid is unknown.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	private String name;

	private String address;

	private LatLng location;

	PoiDetailResult(String name, String address, LatLng location) {
		this.name = name;
		this.address = address;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}
}
