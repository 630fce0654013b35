/*
 * Binds a coupon code to the current user in the background and reloads Preferential2Activity's
 * coupon list when the server accepts it. Before calling YQClient.BindCoupon, the background step
 * re-reads the user id with Util.getString under "user_id" and stores it on the activity.
 * onPostExecute dismisses the activity's progress dialog and then acts on the JSON reply.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class Preferential2BindCouponTask extends AsyncTask {
    private final String code;

    Preferential2BindCouponTask(Preferential2Activity preferential2Activity, String code) {
        this.activity = preferential2Activity;
        this.code = code;
    }

    @Override
    protected final Object doInBackground(Object ... arrobject) {
        this.activity.userId = Util.getString(this.activity, "user_id");
        return YQClient.BindCoupon(this.activity.userId, this.code);
    }

    @Override
    protected final void onPostExecute(Object object) {
        String result = (String)object;
        // Dismissed before any parsing, so the dialog closes whatever the outcome.
        this.activity.progressDialog.dismiss();
        try {
            if (result == null) return;
            JSONObject jSONObject = new JSONObject(result);
            // IsSuccess 1 shows a fixed confirmation toast and calls initCouponList; any other
            // value shows ErrorMsg. A null reply, malformed JSON or a missing key ends silently.
            if (jSONObject.getInt("IsSuccess") == 1) {
                LocalUtils.showToast(this.activity, "\u7ed1\u5b9a\u6210\u529f\uff0c\u8c22\u8c22\uff01");
                this.activity.initCouponList();
                return;
            }
            LocalUtils.showToast(this.activity, jSONObject.getString("ErrorMsg"));
            return;
        } catch (JSONException jSONException) {
            return;
        } catch (Exception exception) {
            return;
        }
    }

    final Preferential2Activity activity;
}
