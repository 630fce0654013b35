/*
 * Closes HomeActivity's complaint dialog, then starts a call to a fixed service number and plays a
 * slide-in transition.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrovel.customized.R;

/*拨打电话*/
final class DialPhoneClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    DialPhoneClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public final void onClick(View view) {
        activity.complaintDialog.dismiss();

        // ACTION_CALL places the call without a dialer step, so the app must hold the CALL_PHONE
        // permission.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:400-555-0100"));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
