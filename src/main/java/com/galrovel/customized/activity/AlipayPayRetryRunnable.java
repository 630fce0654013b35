package com.galrovel.customized.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Same as AlipayPayRunnable but owned by OrderPaymentRetryTask. The result string goes to the
 * activity's handler as what = 1.
 */
final class AlipayPayRetryRunnable implements Runnable {

	private final String payInfo;
	final OrderPaymentRetryTask task;

	AlipayPayRetryRunnable(OrderPaymentRetryTask task, String payInfo) {
		this.task = task;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(task.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		task.activity.handler.sendMessage(msg);
	}

}
