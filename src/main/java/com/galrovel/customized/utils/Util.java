/*
 * Static helpers sharing one private preferences file, one click timestamp and three image option
 * sets. getString and setString both go through prefs. isFastDoubleClick keeps a single timestamp
 * for every caller in the process, so a tap on one button can block a tap on another. The display
 * methods differ only in the option set they hand to the image loader. The version and device
 * lookups turn failures into "".
 */
package com.galrovel.customized.utils;

import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.RagdollApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 常用工具：本地设置、防重复点击、图片显示、手机号校验、设备信息。
 */
public class Util {

	/**
	 * Every key lives in this one file; renaming it leaves earlier values unread.
	 */
	private static final String PREFS_NAME = "customized";
	private static final long CLICK_INTERVAL = 500;
	/**
	 * matches() must cover the whole string: a 1, a digit from 3 to 9, then nine digits. A number
	 * starting "12", or one with spaces or a +86 prefix, fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * One interval below zero, so the first call passes: at uptime 0, 0 - (-500) = 500, which is
	 * not under 500.
	 */
	private static long lastClickTime = -CLICK_INTERVAL;

	// 头像：圆形
	private static final DisplayImageOptions AVATAR_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();
	// 图标：原样显示
	private static final DisplayImageOptions PLAIN_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	// 服务、产品图片：圆角
	private static final DisplayImageOptions ROUNDED_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(8)).build();

	/**
	 * @return 保存的值，没有时返回 ""
	 */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/**
	 * value 为 null 时删除该项。
	 */
	public static void setString(Context context, String key, String value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Removing rather than storing null means getString returns "" again afterwards.
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		// commit writes the change before returning, on the calling thread.
		editor.commit();
	}

	private static SharedPreferences prefs(Context context) {
		// MODE_PRIVATE keeps the file readable by this app only.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return 距上一次有效点击不足 500 毫秒时返回 true，调用方忽略这次点击
	 */
	public static boolean isFastDoubleClick() {
		// Uptime is not changed by setting the wall clock, so the interval cannot be skipped that
		// way.
		long now = SystemClock.uptimeMillis();
		// Only accepted taps move lastClickTime. Taps at 0, 300 and 600 ms: 0 passes, 300 is
		// blocked (300 < 500), and 600 passes (600 - 0 = 600).
		if (now - lastClickTime < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static String getRunningActivityName(Activity activity) {
		// Only the class's simple name, for example "HomeActivity".
		return activity.getClass().getSimpleName();
	}

	public static void displayImage(String url, ImageView imageView) {
		// All three display methods pass the URL to the loader's shared instance, which fills the
		// view from memory or disk when cached.
		ImageLoader.getInstance().displayImage(url, imageView, AVATAR_OPTIONS);
	}

	public static void displayPlainImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, PLAIN_OPTIONS);
	}

	public static void displayRoundedImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, ROUNDED_OPTIONS);
	}

	/**
	 * @return 圆形裁剪后的图片；bitmap 为 null 时返回 null
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// ARGB_8888 has an alpha channel, so the area outside the shape stays transparent.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, width, height);
		// The radius is half the shorter side. 100x100 gives 50, a full circle; 200x100 also gives
		// 50, a bar with round ends.
		float roundPx = Math.min(width, height) / 2f;
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap's pixels only where the shape was drawn, which is why the shape
		// must be drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 大陆手机号：1 开头，第二位 3-9，共 11 位数字。
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static String getJPush_RegID() {
		// Reads the push registration id through the application instance, so callers need no
		// context.
		return JPushInterface.getRegistrationID(RagdollApplication.getInstance());
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * @return 应用的 versionCode，取不到时返回 ""
	 */
	public static String getVersion() {
		// versionCode as decimal text, for example 11 becomes "11"; UpdateManager parses it as a
		// long.
		PackageInfo info = packageInfo(RagdollApplication.getInstance());
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		// A missing versionName also yields "" rather than null.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo packageInfo(Context context) {
		// Flag 0 asks for no extra detail; any failure, such as an unknown package, becomes null.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return 设备号，没有权限或取不到时返回 ""
	 */
	public static String getImei(Context context) {
		try {
			// A missing permission, a missing service or any other failure lands in the catch and
			// yields "".
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * @return WLAN MAC 地址，取不到时返回 ""
	 */
	public static String getMac(Context context) {
		try {
			// Taken from the application context; a null address or any failure yields "".
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}
}
