/*
 * Countdown for the login screen's send-code button. Each tick switches the button's background
 * and text colour, disables clicks and shows the remaining seconds. onFinish restores the label,
 * white text, the original background and clickability.
 */
package com.galrovel.customized.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galrovel.customized.R;

final class VerifyCodeTimer extends CountDownTimer {

    final LoginActivity activity;

    public VerifyCodeTimer(LoginActivity loginactivity) {
        // Runs 61 seconds in one-second ticks. onTick subtracts one, so 61000 ms left shows 60 and
        // about 1500 ms left shows 0.
        super(61000L, 1000L);
        activity = loginactivity;
    }

    @Override
    public final void onFinish() {
        activity.sendCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
        activity.sendCodeButton.setTextColor(Color.WHITE);
        activity.sendCodeButton.setBackgroundResource(R.drawable.bg_all_zc);
        activity.sendCodeButton.setClickable(true);
    }

    @Override
    public final void onTick(long l) {
        activity.sendCodeButton.setBackgroundResource(R.drawable.bg_allec);
        activity.sendCodeButton.setTextColor(-15592684);
        activity.sendCodeButton.setText((new StringBuilder()).append(l / 1000L - 1L).append(
                "\u79D2\u540E\u53EF\u91CD\u53D1").toString());
        activity.sendCodeButton.setClickable(false);
    }
}
