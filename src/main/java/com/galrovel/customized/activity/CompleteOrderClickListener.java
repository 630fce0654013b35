package com.galrovel.customized.activity;

import android.app.ProgressDialog;
import android.view.View;

final class CompleteOrderClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	CompleteOrderClickListener(OrderDetailTask task) {
		this.task = task;
	}

	/**
	 * The dialog cannot be cancelled, so it blocks further taps until CompleteOrderTask
	 * dismisses it.
	 */
	public final void onClick(View view) {
		task.activity.progressDialog = ProgressDialog.show(task.activity, "温馨提示",
				"正在加载……");
		task.activity.progressDialog.setCancelable(false);
		new CompleteOrderTask(this).execute(new Integer[0]);
	}
}
