/*
 * Starts a verification-code request from the login screen when the phone field holds exactly 11
 * characters; any other length shows a toast instead.
 */
package com.galrovel.customized.activity;

import android.view.View;

import com.galrovel.customized.utils.LocalUtils;

final class VerifyCodeClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    VerifyCodeClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public final void onClick(View view) {
        // Stored on the activity because VerifyCodeTask reads phoneNumber from there.
        activity.phoneNumber = activity.phoneEdit.getText().toString();
        if (activity.phoneNumber != null && activity.phoneNumber.length() == 11) {
            activity.countDownTimer.start();
            (new VerifyCodeTask(this)).execute(new String[0]);
        } else {
            LocalUtils.showToast(activity, "请输入完整手机号");
        }
    }
}
