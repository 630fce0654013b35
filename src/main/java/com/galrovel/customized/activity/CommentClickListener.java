/*
 * Opens ADDCommentActivity for the current order with a slide-left transition.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;

import com.galrovel.customized.R;

final class CommentClickListener implements View.OnClickListener {
	final OrderDetailTask task;

	CommentClickListener(OrderDetailTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(task.activity,
				ADDCommentActivity.class);
		// The order id goes under the key "Result", not "order_id" as in the payment tasks'
		// PayResultsActivity intents.
		intent.putExtra("Result", task.activity.orderId);
		task.activity.startActivity(intent);
		task.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
