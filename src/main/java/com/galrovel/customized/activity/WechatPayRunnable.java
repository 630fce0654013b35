/*
 * On a worker thread, decodes the URL-encoded payment JSON from the server and builds a WeChat
 * PayReq from it. It then registers the app and sends the request, posting whether sending
 * succeeded to the activity's handler as what = 2.
 */
package com.galrovel.customized.activity;

import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class WechatPayRunnable implements Runnable {
	private final String payInfo;
	final OrderPaymentTask task;

	WechatPayRunnable(OrderPaymentTask task,String payInfo) {
		this.task = task;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		try {
			// Each getString throws JSONException when its key is absent. The catch below only
			// prints it, so no handler message is sent then.
			JSONObject pay_data = new JSONObject(URLDecoder.decode(payInfo));
			if (pay_data.getString("openID") != null) {
				PayReq req = new PayReq();
				// appId comes from the "openID" key and is also used to create and register wxApi.
				req.appId = pay_data.getString("openID");
				req.partnerId = pay_data.getString("partnerId");
				req.prepayId = pay_data.getString("prepayId");
				req.nonceStr = pay_data.getString("nonceStr");
				req.timeStamp = pay_data.getString("timeStamp");
				req.packageValue = pay_data.getString("package");
				req.sign = pay_data.getString("sign");
				req.extData = "app data";
				task.activity.wxApi = WXAPIFactory.createWXAPI(task.activity, req.appId);
				// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
				task.activity.wxApi.registerApp(req.appId);
				boolean sent = task.activity.wxApi.sendReq(req);

				Message msg = new Message();
				msg.what = 2;
				msg.obj = sent;
				task.activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

}
