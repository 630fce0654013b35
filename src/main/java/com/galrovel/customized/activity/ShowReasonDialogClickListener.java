/*
 * Shows the activity's optionDialog on tap; the dialog must already exist.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class ShowReasonDialogClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	ShowReasonDialogClickListener(OrderDetailTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		task.activity.optionDialog.show();
	}
}
