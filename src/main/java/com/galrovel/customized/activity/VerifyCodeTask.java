/*
 * Requests a verification code for LoginActivity's phoneNumber through
 * YQClient.UserVocieVerifyCode, reaching the activity through the listener's activity field. On
 * IsSuccess 1 it restarts the countdown, shows a confirmation toast and reveals hintView;
 * otherwise it shows the server's ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.view.View;

import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeTask extends AsyncTask {
    final VerifyCodeClickListener listener;

    VerifyCodeTask(VerifyCodeClickListener verifyCodeClickListener) {
        super();
        listener = verifyCodeClickListener;
    }

    protected final Object doInBackground(Object params[]) {
        return YQClient.UserVocieVerifyCode(listener.activity.phoneNumber);
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // A null reply skips everything, including super.onPostExecute.
        if (response != null) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                if (json.getInt("IsSuccess") == 1) {
                    // The click already started the countdown: it starts again from the top, once.
                    listener.activity.countDownTimer.cancel();
                    listener.activity.countDownTimer.start();
                    LocalUtils.showToast(listener.activity, "短信请求已提交，请注意查收");
                    listener.activity.hintView.setVisibility(View.VISIBLE);
                } else {
                    // Neither a failed nor a malformed reply stops the countdown the click
                    // started.
                    LocalUtils.showToast(listener.activity, json.getString("ErrorMsg"));
                }
            } catch (JSONException e) {
            }
            // Reached alike after a handled reply or a swallowed parse error.
            super.onPostExecute(result);
        }
    }
}
