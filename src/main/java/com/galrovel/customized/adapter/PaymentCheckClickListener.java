/*
 * Row click handler for a payment method list that makes a single choice: it ticks the row's
 * checkbox, clears every flag in the static PaymentAdapter.states list, then marks only this
 * position and records its method in RagdollApplication.mPay_Method.
 */
package com.galrovel.customized.adapter;

import android.view.View;

import com.galrovel.customized.RagdollApplication;

final class PaymentCheckClickListener implements View.OnClickListener {
	final PaymentAdapter adapter;
	private final PaymentViewHolder holder;
	private final int position;

	PaymentCheckClickListener(final PaymentAdapter adapter, final PaymentViewHolder holder, final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		this.holder.checkBox.setChecked(true);
		// Example: states [true, false, false] and a click on position 2 give [false, false,
		// true].
		for (int i=0; i<PaymentAdapter.states.size(); i++) {
			PaymentAdapter.states.set(i, false);
		}
		if (this.holder.checkBox.isChecked()) {
			RagdollApplication.mPay_Method = this.adapter.payMethods.get(this.position);
			PaymentAdapter.states.set(this.position, true);
			this.adapter.notifyDataSetChanged();
		}
	}
}
