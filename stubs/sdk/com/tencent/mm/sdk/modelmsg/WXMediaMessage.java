// Stand-in for the WeChat SDK (WXMediaMessage): the message a share request carries - its content
// object, description and thumbnail.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

	public Object mediaObject;

	public String description;

	private Bitmap thumbImage;

	public final void setThumbImage(Bitmap bitmap) {
		thumbImage = bitmap;
	}
}
