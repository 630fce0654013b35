/*
 * Sends the edit screen's user id and new nickname to the server off the UI thread, then dismisses
 * the progress dialog and parses the JSON reply. On success it broadcasts a "NickName" action
 * carrying the new name, which MineReceiver handles by updating its nickname view, and closes the
 * edit screen. Otherwise it shows ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class NickNameUpdateTask extends AsyncTask {
    final NickEditActivity activity;

    NickNameUpdateTask(NickEditActivity nickeditactivity) {
        super();
        activity = nickeditactivity;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return YQClient.UpdateUserName(activity.userId, activity.nickName);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        activity.progressDialog.dismiss();
        // A null reply and the text "null" both end the task silently, with the dialog already
        // closed.
        if (s != null && !s.equals("null"))
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("IsSuccess") == 1) {
                    Intent intent = new Intent("NickName");
                    // nickName is read from the activity at this point, not when the request was
                    // sent.
                    intent.putExtra("NickName", activity.nickName);
                    activity.sendBroadcast(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    LocalUtils.showToast(activity, json.getString("ErrorMsg"));
                }
            } catch (JsonSyntaxException jsonsyntaxexception) {
                jsonsyntaxexception.printStackTrace();
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
    }
}
