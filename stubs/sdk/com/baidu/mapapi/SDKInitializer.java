// Stand-in for the Baidu map SDK (SDKInitializer): the stand-in map search needs no key or
// native library, so initialize only records the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context appContext;

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
		appContext = context;
	}
}
