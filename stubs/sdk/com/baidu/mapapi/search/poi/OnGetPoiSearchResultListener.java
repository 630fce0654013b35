// Stand-in for the Baidu map SDK (OnGetPoiSearchResultListener): receives the answers of
// PoiSearch, on the main thread.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
