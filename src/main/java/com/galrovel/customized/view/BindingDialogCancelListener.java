/*
 * Closes the given binding dialog when the view is clicked, doing nothing else.
 */
package com.galrovel.customized.view;

import android.view.View;

final class BindingDialogCancelListener implements View.OnClickListener {
	final BindingDialog dialog;
	
	public BindingDialogCancelListener(BindingDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
	
}
