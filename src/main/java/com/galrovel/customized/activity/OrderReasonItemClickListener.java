/*
 * Turns a tap on row i into a cancel request that uses index i in both spinnerValues and
 * spinnerItems, then closes listDialog.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

final class OrderReasonItemClickListener implements AdapterView.OnItemClickListener
{

    final OrderActivity activity;

    OrderReasonItemClickListener(OrderActivity orderactivity)
    {
        activity = orderactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Both arrays must have at least i+1 entries, in matching order.
        OrderActivity.cancelOrder(activity, String.valueOf(activity.spinnerValues[i]), activity.spinnerItems[i]);
        activity.listDialog.dismiss();
    }
}
