// Stand-in for the WeChat SDK (IWXAPI): the handle the app uses to talk to WeChat. See
// WXAPIFactory for what this stand-in answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
