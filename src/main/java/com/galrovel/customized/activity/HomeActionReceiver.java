/*
 * Drives HomeActivity from broadcasts, branching on the intent action. "Changed" restores the home
 * title, icon and buttons and selects the home tab. "PayResults" switches to an order tab that it
 * creates on first use. "Donations" applies the city at the given position, and "LoadOrderPage"
 * calls LoadOrderPage. Each action is a separate if, but an intent has one action, so at most one
 * branch runs.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrovel.customized.R;
import com.galrovel.customized.utils.Util;

final class HomeActionReceiver extends BroadcastReceiver {
    HomeActionReceiver(HomeActivity homeActivity) {
        super();
        activity = homeActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("Changed".equals(action)) {
            activity.changeimage(0);
            // The home icon goes in the title's left drawable slot; PayResults clears all four
            // slots.
            activity.titleView.setText("\u6469\u767B\u5B9A\u5236");
            activity.titleView
                    .setCompoundDrawables(activity.homeTitleIcon, null, null, null);
            // The "PayResults" branch uses View.INVISIBLE, which keeps the layout space.
            activity.findViewById(R.id.back_title).setVisibility(View.VISIBLE);
            activity.topRightImage.setVisibility(View.VISIBLE);
            activity.tabHost.setCurrentTabByTag("tag_home");
        }
        if ("PayResults".equals(action)) {
            activity.changeimage(4);
            activity.titleView.setText("\u8BA2\u5355");
            activity.titleView.setCompoundDrawables(null, null, null, null);
            activity.findViewById(R.id.back_title).setVisibility(View.INVISIBLE);
            activity.topRightImage.setVisibility(View.INVISIBLE);
            // orderTabIntent also marks that the order tab exists, so addTab runs once and later
            // PayResults broadcasts only switch tabs.
            if (activity.orderTabIntent == null) {
                activity.orderTabIntent = new Intent(activity, OrderActivity.class);
                activity.tabHost.addTab(activity.tabHost.newTabSpec("tag_order")
                        .setIndicator("\u8BA2\u5355", null).setContent(activity.orderTabIntent));
            }
            activity.tabHost.setCurrentTabByTag("tag_order");
        }
        if ("Donations".equals(action)) {
            // The position extra, 0 when absent, indexes both cityNames and cityList, so the two
            // lists must share order; a position past either list's end throws in onReceive.
            activity.cityButton.setText(activity.cityNames
                    .get(intent.getIntExtra("position", 0)));
            Util.setString(activity, "city_name", activity.cityNames
                    .get(intent.getIntExtra("position", 0)));
            Util.setString(activity, "city_code", activity.cityList
                    .get(intent.getIntExtra("position", 0)).getCity_code());
            activity.spinnerDialog.dismiss();
        }
        if ("LoadOrderPage".equals(action))
            activity.LoadOrderPage();
    }

    final HomeActivity activity;
}
