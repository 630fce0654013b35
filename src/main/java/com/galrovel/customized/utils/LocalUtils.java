/*
 * Shows a short toast with the given text through the given context.
 */
package com.galrovel.customized.utils;

import android.content.Context;
import android.widget.Toast;

public class LocalUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
