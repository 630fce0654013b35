/*
 * On click, stores the row's order in an application-wide static field and broadcasts an intent
 * with the action "CanclOrder", exactly as spelled.
 */
package com.galrovel.customized.adapter;

import android.content.Intent;
import android.view.View;

import com.galrovel.customized.RagdollApplication;

final class CancelOrderClickListener implements View.OnClickListener {
	private final int position;
	final OrderAdapter owner;

	CancelOrderClickListener(OrderAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent("CanclOrder");
		// Set before sendBroadcast, so the order is already in place by the time any receiver
		// runs.
		RagdollApplication.mOrder = owner.orders.get(position);
		owner.context.sendBroadcast(intent);
	}
}
