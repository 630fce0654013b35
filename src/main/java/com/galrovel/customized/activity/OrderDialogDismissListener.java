/*
 * Click handler that only closes the order screen's list dialog, the one OrderReceiver opens on a
 * "CanclOrder" broadcast.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class OrderDialogDismissListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderDialogDismissListener(OrderActivity orderactivity) {
        activity = orderactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.listDialog.dismiss();
    }
}
