// Stand-in for the WeChat SDK (SendMessageToWX): a request to share a message into a WeChat chat
// (WXSceneSession) or onto the timeline (WXSceneTimeline).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;

		public static final int WXSceneTimeline = 1;

		public String transaction;

		public WXMediaMessage message;

		public int scene;

		// This stand-in's own type number for a share request, apart from ConstantsAPI.COMMAND_SENDAUTH.
		@Override
		public int getType() {
			return 2;
		}
	}
}
