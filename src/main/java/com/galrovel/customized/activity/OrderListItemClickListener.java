/*
 * Item-click handler installed by OrderListTask. It takes the Order at the tapped position from
 * the adapter, stores it and its id in RagdollApplication's static fields, and opens
 * OrderDetailsActivity with a transition on the parent activity.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Order;

final class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListTask task;

    OrderListItemClickListener(OrderListTask orderlisttask) {
        task = orderlisttask;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Reading through the adapter rather than a tab list keeps the row and the order in step,
        // whichever tab filled the view.
        RagdollApplication.mOrder = (Order)adapterview.getItemAtPosition(i);
        task.activity.intent = new Intent(task.activity, OrderDetailsActivity.class);
        RagdollApplication.sOrder_id = RagdollApplication.mOrder.getOrder_id();
        task.activity.startActivity(task.activity.intent);
        task.activity.getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
