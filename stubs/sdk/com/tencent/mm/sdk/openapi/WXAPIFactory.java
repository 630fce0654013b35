// Stand-in for the WeChat SDK (WXAPIFactory): WeChat pay, share and sign-in are not rebuilt. The
// IWXAPI made here answers as on a phone without WeChat installed: registerApp fails and sendReq
// hands nothing over (false), so a WeChat payment ends unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NotInstalledWXAPI();
	}

	private static final class NotInstalledWXAPI implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}
	}
}
