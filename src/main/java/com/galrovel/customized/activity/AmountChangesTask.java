/*
 * Fetches the user's account amount changes on a background thread and hands them to
 * ConsumptionActivity. doInBackground calls YQClient with the activity's userId and the fixed
 * arguments "1" and "20". onPostExecute decodes the reply's Result with Gson into rechargeList and
 * then calls showRecharges.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class AmountChangesTask extends AsyncTask {
    final ConsumptionActivity activity;

    AmountChangesTask(ConsumptionActivity consumptionActivity) {
        super();
        activity = consumptionActivity;
    }

    protected final Object doInBackground(Object params[]) {
        return YQClient.GetUserAccountAmountChanges(activity.userId, "1", "20");
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // The loading dialog closes before any check, so it also closes for a null, failed or
        // malformed reply.
        activity.loadingDialog.dismiss();
        if (response != null && !response.equals("null")) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                // Any IsSuccess other than 1 leaves rechargeList unchanged and shows nothing.
                if (json.getInt("IsSuccess") == 1) {
                    String resultJson = json.getString("Result");
                    Gson gson = new Gson();
                    activity.rechargeList = gson.fromJson(resultJson, new RechargeListTypeToken(this).getType());
                    ConsumptionActivity.showRecharges(activity, activity.rechargeList);
                }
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
