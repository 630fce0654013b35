/*
 * Runs the order-list reset for a pull-to-refresh. It empties all four lists and calls switchTab
 * for the current tab; once that returns, it calls orderList.onRefreshComplete on the UI thread.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import java.util.ArrayList;

final class OrderRefreshTask extends AsyncTask {

    final OrderRefreshListener listener;

    OrderRefreshTask(OrderRefreshListener orderrefreshlistener) {
        super();
        listener = orderrefreshlistener;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        // The activity is reached through the listener that started this task.
        listener.activity.allOrders = new ArrayList();
        listener.activity.tabOneOrders = new ArrayList();
        listener.activity.tabTwoOrders = new ArrayList();
        listener.activity.tabThreeOrders = new ArrayList();
        listener.activity.switchTab(listener.activity.currentTab);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        listener.activity.orderList.onRefreshComplete();
    }
}
