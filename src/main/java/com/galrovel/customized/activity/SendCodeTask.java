/*
 * Requests a verification code for the login screen's phone number off the UI thread. On success
 * it starts the activity's countdown timer and shows a toast; otherwise it shows the server's
 * ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeTask extends AsyncTask {

    final LoginActivity activity;

    SendCodeTask(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return YQClient.UserVerifyCode(activity.phoneNumber);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        // A null reply skips everything, including the timer start, so no countdown begins.
        if (s != null) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                if (jsonobject.getInt("IsSuccess") == 1) {
                    activity.countDownTimer.start();
                    LocalUtils.showToast(activity,"\u77ED\u4FE1\u8BF7\u6C42\u5DF2\u63D0\u4EA4\uFF0C\u8BF7\u6CE8\u610F\u67E5\u6536");
                } else {
                    LocalUtils.showToast(activity,jsonobject.getString("ErrorMsg"));
                }
            } catch (JSONException jsonexception) {
                // malformed response is ignored
            }
            // Parse failures also reach this call, and no message is shown for them.
            super.onPostExecute(s);
        }
    }
}
