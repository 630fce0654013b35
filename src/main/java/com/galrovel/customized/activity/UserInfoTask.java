/*
 * Loads the profile for the activity's user id off the UI thread and fills in the profile screen.
 * fetchUserInfo returns the reply's Result string on success and otherwise records a message in
 * errorMessage, which onPostExecute shows when the result is null. A non-null result is parsed
 * again as JSON for the name, phone and sharing texts.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoTask extends AsyncTask {

    int attempts;
    /**
     * Written on the background thread and read in onPostExecute; it stays null whenever Result is
     * returned.
     */
    String errorMessage;
    final MineActivity activity;

    UserInfoTask(MineActivity mineactivity) {
        super();
        activity = mineactivity;
        attempts = 1;
        errorMessage = null;
    }

    private String fetchUserInfo() {
        String s1 = YQClient.GetUserInfo(activity.userId);
        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(s1);
            if (jsonobject.getInt("IsSuccess") == 1) {
                return jsonobject.getString("Result");
            }
            errorMessage = jsonobject.getString("ErrorMsg");
        } catch (JSONException jsonexception) {
            errorMessage = "\u670D\u52A1\u5668\u5F02\u5E38";
        } catch (Exception localException) {
            errorMessage = "\u670D\u52A1\u5668\u5F02\u5E38";
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return fetchUserInfo();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String)obj;
        activity.progressDialog.dismiss();
        if (s != null) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                String s1 = jsonobject.getString("user_name");
                String s2 = jsonobject.getString("cellphone");
                // A user_name equal to the phone number is treated as no nickname and shown as
                // empty.
                if (s1.equals(s2)) {
                    activity.nickNameView.setText("");
                } else {
                    activity.nickNameView.setText(s1);
                }
                activity.subtitleView.setText(s2);
                activity.sharePageDesc = jsonobject.getString("SharePageDesc");
                activity.shareCode = jsonobject.getString("share_code");
                activity.shareTemplate = jsonobject.getString("ShareFriendDesc");
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        } else {
            LocalUtils.showToast(activity, errorMessage);
        }
    }

}
