/*
 * Runs Alipay's pay call for the order string from Confirmation3PaymentTask off the UI thread and
 * posts the result string to the activity handler as code 1, which Confirmation3PayHandler parses.
 */
package com.galrovel.customized.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class Confirmation3AlipayRunnable implements Runnable {
    final Confirmation3PaymentTask paymentTask;
    private final String orderInfo;

    Confirmation3AlipayRunnable(Confirmation3PaymentTask paymentTask, String data) {
        this.paymentTask = paymentTask;
        this.orderInfo = data;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(paymentTask.activity);
        // Blocks until the Alipay flow ends, hence the separate thread.
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        paymentTask.activity.handler.sendMessage(msg);
    }
}
