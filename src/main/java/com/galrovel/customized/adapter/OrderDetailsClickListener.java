/*
 * Click handler that publishes the clicked order through two shared RagdollApplication fields,
 * mOrder and sOrder_id. It then opens OrderDetailsActivity with no extras and slides it in on the
 * parent activity.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.activity.OrderDetailsActivity;

final class OrderDetailsClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final int position;

	OrderDetailsClickListener(final OrderAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v){
		RagdollApplication.mOrder = this.adapter.orders.get(this.position);
		Intent intent = new Intent(this.adapter.context, OrderDetailsActivity.class);
		// The id is taken from mOrder, so mOrder must be assigned first; in the reverse order this
		// would read the id of the order stored before.
		RagdollApplication.sOrder_id = RagdollApplication.mOrder.getOrder_id();
		this.adapter.context.startActivity(intent);
		((Activity)this.adapter.context).getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
}
