/*
 * Logs in with the login screen's phone and password fields on a background thread. Back on the UI
 * thread it closes the login dialog and parses the JSON reply. On success it broadcasts "Modify",
 * stores the returned user id, a session flag and the phone number through Util.setString, and
 * finishes the screen; on failure it shows ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.galrovel.customized.R;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask extends AsyncTask {
    final LoginActivity activity;

    LoginTask(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return YQClient.UserLogin(activity.phoneEdit.getText().toString(), activity.passwordEdit.getText().toString());
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        activity.loginDialog.dismiss();
        // A null reply only dismisses the dialog; nothing is shown or logged.
        if (s != null) {
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("IsSuccess") == 1) {
                    activity.sendBroadcast(new Intent("Modify"));
                    Util.setString(activity, "user_id", json.getString("Result"));
                    Util.setString(activity, "sessionId", "1");
                    // Stores the activity's phoneNumber field, not the text that was sent with the
                    // login request.
                    Util.setString(activity, "Phonenumber", activity.phoneNumber);
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    LocalUtils.showToast(activity, json.getString("ErrorMsg"));
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            LogUtils.Log("recommands", s);
        }
    }
}
