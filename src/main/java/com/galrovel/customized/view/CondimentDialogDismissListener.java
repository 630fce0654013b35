/*
 * Closes the given condiment dialog on click; it acts the same as the cancel listener.
 */
package com.galrovel.customized.view;

import android.view.View;

final class CondimentDialogDismissListener implements View.OnClickListener {
	final CondimentDialog dialog;
	
	public CondimentDialogDismissListener(CondimentDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
	
}
