/*
 * Click handler for an order row's comment action: it opens ADDCommentActivity for the order at
 * the captured position, with that order's id as the "Result" extra, then plays a slide-in
 * transition.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrovel.customized.R;
import com.galrovel.customized.activity.ADDCommentActivity;

final class OrderCommentClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final int position;

	OrderCommentClickListener(final OrderAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(this.adapter.context, ADDCommentActivity.class);
		intent.putExtra("Result", this.adapter.orders.get(this.position).getOrder_id());
		// The transition is applied through getParent(), so context must be an Activity hosted
		// inside a parent activity.
		this.adapter.context.startActivity(intent);
		((Activity)this.adapter.context).getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
}
