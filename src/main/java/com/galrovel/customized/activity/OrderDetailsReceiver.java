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
        String s = intent.getAction();
        "PayResults".equals(s);
        if ("ADDComment".equals(s)) {
            activity.modifyTimeButton.setVisibility(View.GONE);
            if (activity.cancelButton.getVisibility() == View.VISIBLE
                    || activity.modifyTimeButton.getVisibility() == View.VISIBLE
                    || activity.modifyPayButton.getVisibility() == View.VISIBLE
                    || activity.reportButton.getVisibility() == View.VISIBLE) {
                activity.findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.tableRow6).setVisibility(View.INVISIBLE);
            }
        }
    }
}
