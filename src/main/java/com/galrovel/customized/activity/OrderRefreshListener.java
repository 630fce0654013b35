/*
 * Pull-to-refresh hook for the order list. It replaces the activity's progress dialog with a new
 * non-cancelable one and starts OrderRefreshTask, which reloads the current tab and then calls
 * onRefreshComplete.
 */
package com.galrovel.customized.activity;

import android.app.ProgressDialog;

import com.galrovel.customized.view.P2FListView;

final class OrderRefreshListener implements P2FListView.OnRefreshListener
{

    final OrderActivity activity;

    OrderRefreshListener(OrderActivity orderactivity)
    {
        activity = orderactivity;
    }

    @Override
    public final void onRefresh()
    {
        activity.progressDialog = ProgressDialog.show(activity, "\u6E29\u99A8\u63D0\u793A", "\u6B63\u5728\u52A0\u8F7D\u2026\u2026");
        activity.progressDialog.setCancelable(false);
        (new OrderRefreshTask(this)).execute(new Void[] {
            null, null, null
        });
    }
}
