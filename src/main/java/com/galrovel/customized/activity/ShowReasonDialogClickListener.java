package com.galrovel.customized.activity;

import android.view.View;

/**
 * Set for status 21. It opens the same option dialog.
 */
final class ShowReasonDialogClickListener implements View.OnClickListener {
	final OrderDetailTask2 task;

	ShowReasonDialogClickListener(OrderDetailTask2 task) {
		this.task = task;
	}

	public final void onClick(View view) {
		task.activity.optionDialog.show();
	}
}
