/*
 * Turns a tap on a reason row into a submitReason call with that row's code and text, then
 * dismisses optionDialog.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

final class ReasonItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailsActivity activity;

	ReasonItemClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes optionCodes and options in parallel, so both must match the list's
		// order and length.
		activity.submitReason(
				String.valueOf(activity.optionCodes[position]),
				activity.options[position]);
		this.activity.optionDialog.dismiss();
	}

}
