// Stand-in for the JPush push SDK (JPushInterface): no push service is reachable here. The
// lifecycle calls do nothing, and the device never gets a registration, so getRegistrationID
// answers "" (no registration id).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private JPushInterface() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static String getRegistrationID(Context context) {
		return "";
	}
}
