/*
 * On an "ADDComment" broadcast, hides the details screen's comment button. It then shows tableRow6
 * only if at least one of the pay, comment, cancel or complete buttons is still visible, and
 * otherwise makes the row invisible.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrovel.customized.R;

final class OrderDetailsReceiver extends BroadcastReceiver {
    final OrderDetailsActivity activity;

    OrderDetailsReceiver(OrderDetailsActivity orderdetailsactivity) {
        super();
        activity = orderdetailsactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ADDComment".equals(action)) {
            activity.commentButton.setVisibility(View.GONE);
            // The comment button was just set to GONE, so its check here is always false and the
            // outcome rests on the other three buttons.
            if (activity.payButton.getVisibility() == View.VISIBLE
                    || activity.commentButton.getVisibility() == View.VISIBLE
                    || activity.cancelButton.getVisibility() == View.VISIBLE
                    || activity.completeButton.getVisibility() == View.VISIBLE) {
                activity.findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.tableRow6).setVisibility(View.INVISIBLE);
            }
        }
    }
}
