/*
 * Forwards a tap to the activity's alertOrder, reached through the owning OrderDetailTask.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class PayRetryClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	PayRetryClickListener(OrderDetailTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		task.activity.alertOrder();
	}
}
