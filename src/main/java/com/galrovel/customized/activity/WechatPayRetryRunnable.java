/*
 * Starts a WeChat payment from a URL-encoded JSON parameter string for OrderPaymentRetryTask's
 * activity and reports whether the request was handed to the SDK. run decodes and parses the
 * string, copies its fields into a PayReq, creates and registers an IWXAPI with the app id, stores
 * it on the activity and sends the request. The boolean result reaches the activity's handler as a
 * message with what = 2.
 */
package com.galrovel.customized.activity;

import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class WechatPayRetryRunnable implements Runnable {
    final OrderPaymentRetryTask owner;
    private final String payParams;

    WechatPayRetryRunnable(OrderPaymentRetryTask orderPaymentSecondTask, String string) {
        this.owner = orderPaymentSecondTask;
        this.payParams = string;
    }

    @Override
    public final void run() {
        try {
            // The single-argument URLDecoder.decode uses the platform default charset. The decoded
            // text must be a JSON object with openID, partnerId, prepayId, nonceStr, timeStamp,
            // package and sign.
            JSONObject jSONObject = new JSONObject(URLDecoder.decode(this.payParams));
            // org.json's getString throws on a missing key instead of returning null, so a missing
            // field goes to the catch and no message is sent.
            if (jSONObject.getString("openID") != null) {
                PayReq payReq = new PayReq();
                payReq.appId = jSONObject.getString("openID");
                payReq.partnerId = jSONObject.getString("partnerId");
                payReq.prepayId = jSONObject.getString("prepayId");
                payReq.nonceStr = jSONObject.getString("nonceStr");
                payReq.timeStamp = jSONObject.getString("timeStamp");
                payReq.packageValue = jSONObject.getString("package");
                payReq.sign = jSONObject.getString("sign");
                payReq.extData = "app data";
                // The openID value serves as the app id for both creating and registering the API
                // instance.
                this.owner.activity.wxApi = WXAPIFactory.createWXAPI(this.owner.activity, payReq.appId);
                this.owner.activity.wxApi.registerApp(payReq.appId);
                boolean flag = this.owner.activity.wxApi.sendReq(payReq);
                Message message = new Message();
                // The sendReq result only says whether the request was dispatched to the SDK, not
                // whether the payment succeeded.
                message.what = 2;
                message.obj = Boolean.valueOf(flag);
                this.owner.activity.handler.sendMessage(message);
            }
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}
