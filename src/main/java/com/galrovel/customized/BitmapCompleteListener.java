package com.galrovel.customized;

import android.graphics.Bitmap;

/**
 * 图片下载完成回调，下载失败时 bitmap 为 null。
 */
public interface BitmapCompleteListener {
	void complete(Bitmap bitmap);
}
