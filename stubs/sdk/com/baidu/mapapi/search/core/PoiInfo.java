// Stand-in for the Baidu map SDK (PoiInfo): one place found by a search - its name, address and
// the uid its detail search takes.
package com.baidu.mapapi.search.core;

public class PoiInfo {

	public String name;

	public String address;

	public String uid;
}
