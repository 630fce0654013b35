/*
 * Click listener built with an OrderDetailsActivity, whose optionDialog it dismisses; that field
 * must be set before any click arrives.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class OptionDialogDismissListener implements View.OnClickListener {
	final OrderDetailsActivity activity;

	OptionDialogDismissListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes optionDialog without choosing a reason.
		activity.optionDialog.dismiss();
	}

}
