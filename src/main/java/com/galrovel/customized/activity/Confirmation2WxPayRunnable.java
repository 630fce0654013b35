/*
 * Turns the URL-encoded JSON payment parameters from Confirmation2PaymentTask into a WeChat
 * PayReq, registers the app id and sends the request, then posts sendReq's boolean outcome to the
 * activity's handler as message code 2. It runs on the worker thread that the task starts.
 */
package com.galrovel.customized.activity;

import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class Confirmation2WxPayRunnable implements Runnable {
    final Confirmation2PaymentTask paymentTask;
    private final String payInfo;

    Confirmation2WxPayRunnable(Confirmation2PaymentTask paymentTask, String data) {
        this.paymentTask = paymentTask;
        this.payInfo = data;
    }

    @Override
    public void run() {
        try {
            // getString throws JSONException when a key is missing, so any absent field ends the
            // run in the catch below and no message is posted.
            JSONObject json = new JSONObject(URLDecoder.decode(payInfo));
            if (json.getString("openID") != null) {
                PayReq req = new PayReq();
                req.appId = json.getString("openID");
                req.partnerId = json.getString("partnerId");
                req.prepayId = json.getString("prepayId");
                req.nonceStr = json.getString("nonceStr");
                req.timeStamp = json.getString("timeStamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data";
                // The openID value serves as app id both for creating the API object and for
                // registering it; the object is stored on the activity.
                paymentTask.activity.wxApi = WXAPIFactory.createWXAPI(paymentTask.activity, req.appId);
                paymentTask.activity.wxApi.registerApp(req.appId);
                boolean result = paymentTask.activity.wxApi.sendReq(req);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                paymentTask.activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
