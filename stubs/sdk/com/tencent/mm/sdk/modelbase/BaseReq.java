// Stand-in for the WeChat SDK (BaseReq): base of the requests the app sends (PayReq,
// SendMessageToWX.Req); getType tells which kind a request is.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String openId;

	public abstract int getType();
}
