// Stand-in for the WeChat SDK (IWXAPIEventHandler): receives requests from and answers of WeChat.
// With the stand-in nothing reaches WeChat, so nothing calls these.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
