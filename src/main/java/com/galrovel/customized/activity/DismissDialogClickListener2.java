package com.galrovel.customized.activity;

import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
	final OrderDetailsActivity activity;

	DismissDialogClickListener2(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes optionDialog without choosing a reason.
		activity.optionDialog.dismiss();
	}

}
