/*
 * Logs out from the more screen. It closes the dialog, clears the stored session flag by writing
 * null under "sessionId", and hides tableRow6; INVISIBLE keeps the row's space in the layout.
 */
package com.galrovel.customized.activity;

import android.view.View;

import com.galrovel.customized.R;
import com.galrovel.customized.utils.Util;

final class LogoutClickListener implements View.OnClickListener {
    final MoreActivity activity;

    LogoutClickListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
        Util.setString(activity, "sessionId", null);
        activity.findViewById(R.id.tableRow6).setVisibility(View.INVISIBLE);
    }
}
