/*
 * Click handler that stores the clicked order in the shared RagdollApplication.mOrder. It then
 * opens Confirmation2Activity with the order id as the "Result" extra and sets a slide-in
 * transition on the parent activity.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.activity.Confirmation2Activity;

final class OrderConfirmClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final int position;

	OrderConfirmClickListener(final OrderAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// The order is stored before the activity starts, so anything reading mOrder while it
		// launches sees this order, and the position is resolved against the adapter's list as it
		// is at click time.
		RagdollApplication.mOrder = this.adapter.orders.get(this.position);
		Intent intent = new Intent(this.adapter.context, Confirmation2Activity.class);
		intent.putExtra("Result", this.adapter.orders.get(this.position).getOrder_id());
		this.adapter.context.startActivity(intent);
		((Activity)this.adapter.context).getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
}
