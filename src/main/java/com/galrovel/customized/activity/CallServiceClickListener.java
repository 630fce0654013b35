/*
 * Click handler on the more screen that closes the activity's dialog and then places a call to a
 * fixed number through an ACTION_CALL intent.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrovel.customized.R;

final class CallServiceClickListener implements View.OnClickListener {
    final MoreActivity activity;

    CallServiceClickListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:400-000-0000"));
        activity.startActivity(intent);
        // The transition is applied to the parent activity, so this screen has to be hosted inside
        // one.
        activity.getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
