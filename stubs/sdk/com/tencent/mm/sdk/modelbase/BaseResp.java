// Stand-in for the WeChat SDK (BaseResp): base of WeChat's answers; errCode holds one of the
// ErrCode values and getType tells which kind of request is answered.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;

	public String openId;

	public abstract int getType();

	public static final class ErrCode {

		public static final int ERR_OK = 0;

		public static final int ERR_USER_CANCEL = -1;

		public static final int ERR_AUTH_DENIED = -2;

		private ErrCode() {
		}
	}
}
