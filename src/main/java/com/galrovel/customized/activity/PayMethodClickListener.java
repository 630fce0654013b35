/*
 * Guards the pay action: with no payment method set in RagdollApplication.mPay_Method it only
 * shows a toast, otherwise it calls the activity's payNowMethod.
 */
package com.galrovel.customized.activity;

import android.view.View;

import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.LocalUtils;

final class PayMethodClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	PayMethodClickListener(OrderDetailTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		if (RagdollApplication.mPay_Method == null) {
			LocalUtils.showToast(task.activity, "请选择支付方式");
		}else{
			task.activity.payNowMethod();
		}

	}
}
