/*
 * Broadcast receiver tied to one ConsumptionActivity, which it stores at construction; its
 * onReceive body is empty, so every received intent is ignored.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChangedReceiver extends BroadcastReceiver {
    ChangedReceiver(ConsumptionActivity consumptionActivity) {
        super();
        activity = consumptionActivity;
    }

    public final void onReceive(Context context, Intent intent) {
    }

    final ConsumptionActivity activity;
}
