// Stand-in for the WeChat SDK (ConstantsAPI): the type number of a sign-in (SendAuth) answer.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_SENDAUTH = 1;

	private ConstantsAPI() {
	}
}
