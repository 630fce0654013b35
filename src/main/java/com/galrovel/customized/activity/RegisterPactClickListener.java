/*
 * Click handler on the login screen. It opens BrowserActivity with a fixed terms page URI as data
 * and a title extra, then plays the slide-in transition on the login activity itself.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrovel.customized.R;

final class RegisterPactClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterPactClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("http://www.shop.example/static/registerpact.html");
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.setData(uri);
        intent.putExtra("title", "\u793A\u4F8B\u5E94\u7528\u6CE8\u518C\u6761\u6B3E");
        activity.startActivity(intent);
        // The transition is applied to this activity, so unlike the order tabs it needs no parent
        // activity.
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
