/*
 * Dialog button handler that closes the dialog and then opens the system Wi-Fi settings screen
 * through the android.settings.WIFI_SETTINGS action, started from HomeActivity.
 */
package com.galrovel.customized.activity;

import android.content.DialogInterface;
import android.content.Intent;

/*wifi设置*/
final class WifiSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    final HomeActivity activity;

    WifiSettingsClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        activity.startActivity(intent);
    }
}
