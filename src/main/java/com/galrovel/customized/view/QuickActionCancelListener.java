/*
 * Closes the quick-action list on click without calling its selection listener or changing the
 * stored area ids.
 */
package com.galrovel.customized.view;

import android.view.View;

final class QuickActionCancelListener implements View.OnClickListener {
	final QuickActionList list;

	public QuickActionCancelListener(QuickActionList quickActionList) {
		super();
		this.list = quickActionList;
	}

	@Override
	public final void onClick(View view) {
		list.dismiss();
	}
	
}
