package com.galrovel.customized.activity;

import android.app.ProgressDialog;
import android.view.View;

final class ConfirmOrderClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	ConfirmOrderClickListener(OrderDetailTask task) {
		this.task = task;
	}

	/**
	 * The dialog cannot be cancelled, so it blocks further taps until ConfirmOrderTask dismisses
	 * it.
	 */
	public final void onClick(View view) {
		task.activity.progressDialog = ProgressDialog.show(task.activity, "温馨提示",
				"正在加载……");
		task.activity.progressDialog.setCancelable(false);
		new ConfirmOrderTask(this).execute(new Integer[0]);
	}
}
