/*
 * Shrinks a bitmap so its longer side is at most 800 pixels, keeping its proportions.
 */
package com.galrovel.customized.utils;

import android.graphics.Bitmap;

/**
 * 缩小过大的图片以节省内存。
 */
public class Getsmallbitmao {

	private static final int MAX_SIDE = 800;

	/**
	 * @return 长边不超过 800 像素的图片；null 原样返回
	 */
	public static Bitmap zoomImage(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int side = Math.max(width, height);
		if (side <= MAX_SIDE) {
			return bitmap;
		}
		// 1600x1200 gives scale 0.5, so 800x600; Math.max keeps a thin image at least one pixel.
		float scale = (float) MAX_SIDE / side;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}
}
