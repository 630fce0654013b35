// Stand-in for the Baidu map SDK (PoiSearch): no map service is reachable here. A city search
// answers with one place: the typed keyword as its name, the city as its address (no place for an
// empty keyword, a page past the first, or a city outside the table below). The table holds the
// backend seed's two cities: 上海市 (31.2304, 121.4737) and 北京市 (39.9042, 116.4074). The place's
// location is its city's centre moved by a distance of 300 to 3000 m in a direction, both taken
// from the keyword's hashCode, so the same keyword always lands on the same spot. The detail
// search by that place's uid gives it back with that location; an unknown uid answers
// RESULT_NOT_FOUND. Like the real service, answers come later, on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PoiSearch {

	private static final double EARTH_RADIUS = 6371000;

	private static final Map<String, LatLng> CITY_CENTRES = new HashMap<String, LatLng>();

	static {
		CITY_CENTRES.put("上海市", new LatLng(31.2304, 121.4737));
		CITY_CENTRES.put("北京市", new LatLng(39.9042, 116.4074));
	}

	/** Places found so far, by uid. */
	private static final Map<String, PoiInfo> FOUND = new ConcurrentHashMap<String, PoiInfo>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private volatile OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> places = null;
		String keyword = option.keyword == null ? "" : option.keyword.trim();
		if (keyword.length() > 0 && option.pageNum == 0 && CITY_CENTRES.containsKey(option.city)) {
			PoiInfo place = new PoiInfo();
			place.name = keyword;
			place.address = option.city;
			place.uid = option.city + "/" + keyword;
			FOUND.put(place.uid, place);
			places = new ArrayList<PoiInfo>();
			places.add(place);
		}
		final PoiResult result = new PoiResult(places);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGetPoiSearchResultListener l = listener;
				if (l != null) {
					l.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiInfo place = option.uid == null ? null : FOUND.get(option.uid);
		final PoiDetailResult result;
		if (place == null) {
			result = new PoiDetailResult(null, null, null);
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result = new PoiDetailResult(place.name, place.address, locate(place.address, place.name));
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGetPoiSearchResultListener l = listener;
				if (l != null) {
					l.onGetPoiDetailResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	/** The city centre moved 300-3000 m in a direction, both picked by the keyword's hash. */
	private static LatLng locate(String city, String keyword) {
		LatLng centre = CITY_CENTRES.get(city);
		int hash = keyword.hashCode() & 0x7fffffff;
		double metres = 300 + hash % 2701;
		double bearing = Math.toRadians((hash / 2701) % 360);
		double lat = centre.latitude + Math.toDegrees(metres * Math.cos(bearing) / EARTH_RADIUS);
		double lng = centre.longitude + Math.toDegrees(metres * Math.sin(bearing)
				/ (EARTH_RADIUS * Math.cos(Math.toRadians(centre.latitude))));
		return new LatLng(lat, lng);
	}
}
