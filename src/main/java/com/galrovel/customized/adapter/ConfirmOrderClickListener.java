/*
 * On click, shows a progress dialog and starts a ConfirmOrderTask for this order. The task
 * dismisses the dialog through this listener's dialog field.
 */
package com.galrovel.customized.adapter;

import android.app.ProgressDialog;
import android.view.View;

import com.galrovel.customized.model.Order;

final class ConfirmOrderClickListener implements View.OnClickListener{
	ProgressDialog dialog;
	private final Order order;
	final OrderAdapter owner;
	
	ConfirmOrderClickListener(OrderAdapter adapter,Order order) {
		this.owner = adapter;
		this.order = order;
	}
	
	@Override
	public final void onClick(View v){
		this.dialog  = ProgressDialog.show(owner.context,"温馨提示", "正在加载……");
		// Non-cancelable, so the dialog stays on screen until the task dismisses it.
		dialog.setCancelable(false);
		new ConfirmOrderTask(this,order).execute();
		
	}
}
