/*
 * Broadcast receiver for the order screen. A "CanclOrder" action opens the list dialog. "Modify",
 * "PayResults" and "ADDComment" each replace all four order lists with empty ones, show the
 * progress dialog and reload the current tab through switchTab. Each action is tested on its own,
 * so only the branch matching the intent runs.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

final class OrderReceiver extends BroadcastReceiver
{

    final OrderActivity activity;

    OrderReceiver(OrderActivity orderactivity)
    {
        super();
        activity = orderactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if("CanclOrder".equals(action))
            activity.listDialog.show();
        if("Modify".equals(action))
        {
            // The same reset-and-reload appears in all three branches and in CancelOrderTask, so
            // any change to it belongs in each place.
            activity.allOrders = new ArrayList();
            activity.tabOneOrders = new ArrayList();
            activity.tabTwoOrders = new ArrayList();
            activity.tabThreeOrders = new ArrayList();
            activity.progressDialog.show();
            activity.switchTab(activity.currentTab);
        }
        if("PayResults".equals(action))
        {
            activity.allOrders = new ArrayList();
            activity.tabOneOrders = new ArrayList();
            activity.tabTwoOrders = new ArrayList();
            activity.tabThreeOrders = new ArrayList();
            activity.progressDialog.show();
            activity.switchTab(activity.currentTab);
        }
        if("ADDComment".equals(action))
        {
            activity.allOrders = new ArrayList();
            activity.tabOneOrders = new ArrayList();
            activity.tabTwoOrders = new ArrayList();
            activity.tabThreeOrders = new ArrayList();
            activity.progressDialog.show();
            activity.switchTab(activity.currentTab);
        }
    }
}
