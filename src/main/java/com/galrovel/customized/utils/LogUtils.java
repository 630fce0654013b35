package com.galrovel.customized.utils;

public class LogUtils {

	/**
	 * msg 可以为 null（如 e.getMessage()）。
	 */
	public static void Log(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}
}
