// Stand-in for the WeChat SDK (PayReq): a WeChat pay request built from the server's payment data.
// WXAPIFactory's stand-in IWXAPI never hands it over, so the payment stays unpaid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;

	public String partnerId;

	public String prepayId;

	public String nonceStr;

	public String timeStamp;

	public String packageValue;

	public String sign;

	public String extData;

	// This stand-in's own type number for a pay request, apart from ConstantsAPI.COMMAND_SENDAUTH.
	@Override
	public int getType() {
		return 3;
	}
}
