/*
 * Registers this device for push messages for the user. doInBackground sends the user id, the push
 * registration id, Util.getModel twice, Util.getVersionName, Util.getVersion, the IMEI and the MAC
 * through YQClient.JPushBindDevice.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class JPushBindTask extends AsyncTask {
    final HomeActivity activity;

    JPushBindTask(HomeActivity homeActivity) {
        super();
        activity = homeActivity;
    }

    protected final Object doInBackground(Object params[]) {
        return YQClient.JPushBindDevice(activity.userId, Util.getJPush_RegID(), Util.getModel(),
                Util.getModel(), Util.getVersionName(activity), Util.getVersion(),
                Util.getImei(activity), Util.getMac(activity));
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        if (response != null && !response.equals("null")) {
            try {
                JSONObject json = new JSONObject(response);
                // IsSuccess is read but its value is not used, so the reply changes nothing; only
                // a malformed reply or a missing field is logged.
                json.getInt("IsSuccess");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
