/*
 * Shows the activity's optionDialog on tap; the dialog must already be built when this runs.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class ShowIssueDialogClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	ShowIssueDialogClickListener(OrderDetailTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		task.activity.optionDialog.show();
	}
}
