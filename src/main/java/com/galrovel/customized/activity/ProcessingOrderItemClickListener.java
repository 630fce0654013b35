/*
 * Opens the details screen for a tapped row of the second tab. It publishes the chosen order and
 * its id in RagdollApplication's static fields before starting OrderDetailsActivity inside the
 * parent's transition.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;

final class ProcessingOrderItemClickListener implements AdapterView.OnItemClickListener
{

    final OrderActivity activity;

    ProcessingOrderItemClickListener(OrderActivity orderactivity)
    {
        activity = orderactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The position indexes tabTwoOrders directly, so that list must hold the same rows the
        // view shows.
        RagdollApplication.mOrder = activity.tabTwoOrders.get(i);
        activity.intent = new Intent(activity, OrderDetailsActivity.class);
        RagdollApplication.sOrder_id = RagdollApplication.mOrder.getOrder_id();
        activity.startActivity(activity.intent);
        activity.getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
