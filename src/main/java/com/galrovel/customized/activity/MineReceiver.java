/*
 * Broadcast receiver for the profile screen. A "Modify" action reloads the user data, and a
 * "NickName" action logs and shows the name carried in the extra of the same name. Any other
 * action is ignored.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class MineReceiver extends BroadcastReceiver
{

    final MineActivity activity;

    MineReceiver(MineActivity mineactivity)
    {
        super();
        activity = mineactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if("Modify".equals(action))
        {
            activity.loadUserData();
        } else
        if("NickName".equals(action))
        {
            Log.e("BroadcastReceiver", (new StringBuilder("NickName=")).append(intent.getStringExtra("NickName")).toString());
            activity.nickNameView.setText(intent.getStringExtra("NickName"));
        }
    }
}
