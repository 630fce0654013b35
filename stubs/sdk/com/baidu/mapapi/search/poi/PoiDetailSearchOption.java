// Stand-in for the Baidu map SDK (PoiDetailSearchOption): the uid of the place whose details are
// wanted.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

	String uid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.uid = uid;
		return this;
	}
}
