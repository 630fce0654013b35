package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
            activity.modifyTimeButton.setVisibility(8);
            if (activity.cancelButton.getVisibility() == 0
                    || activity.modifyTimeButton.getVisibility() == 0
                    || activity.modifyPayButton.getVisibility() == 0
                    || activity.reportButton.getVisibility() == 0) {
                activity.findViewById(R.id.tableRow6).setVisibility(0);
            } else {
                activity.findViewById(R.id.tableRow6).setVisibility(4);
            }
        }
    }
}
