/*
 * Keeps a static name-to-activity map, so one screen can look up another registered screen by
 * name.
 */
package com.galrovel.customized;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

/**
 * 已打开页面的登记表，按类名（不含包名）查找，便于其他页面将其关闭。
 */
public class ManageActivity {

	private static Map<String, Activity> activities = new HashMap<String, Activity>();

	public static void addActiviy(String name, Activity activity) {
		// A second registration under the same name replaces the first.
		activities.put(name, activity);
	}

	/**
	 * @return 已登记的页面，未登记时返回 null
	 */
	public static Activity getActivity(String name) {
		return activities.get(name);
	}
}
