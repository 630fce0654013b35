/*
 * Cancels the order held in RagdollApplication.mOrder on a background thread, sending the given
 * cancel code and reason. Back on the UI thread it dismisses the activity's progress dialog and
 * reads the JSON reply. On success it empties all four order lists and reloads the current tab
 * through switchTab; otherwise it shows the server's ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelOrderTask extends AsyncTask
{

    private final String cancelCode;
    private final String cancelReason;
    final OrderActivity activity;

    CancelOrderTask(OrderActivity orderactivity, String cancelCode, String cancelReason)
    {
        super();
        activity = orderactivity;
        this.cancelCode = cancelCode;
        this.cancelReason = cancelReason;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return YQClient.CanclOrder(RagdollApplication.mOrder.getOrder_id(), cancelCode, cancelReason);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = (String) obj;
        activity.progressDialog.dismiss();
        // A null reply, or the literal text "null", skips parsing entirely, so the user sees no
        // message in that case.
        if(s != null && !s.equals("null"))
            try
            {
                JSONObject json = new JSONObject(s);
                if(json.getInt("IsSuccess") == 1)
                {
                    LocalUtils.showToast(activity, "\u6210\u529F\u53D6\u6D88\u8BA2\u5355");
                    // Fresh empty lists replace the cached orders before switchTab reloads the tab
                    // that is currently selected.
                    activity.allOrders = new ArrayList();
                    activity.tabOneOrders = new ArrayList();
                    activity.tabTwoOrders = new ArrayList();
                    activity.tabThreeOrders = new ArrayList();
                    activity.progressDialog.show();
                    activity.switchTab(activity.currentTab);
                } else
                {
                    LocalUtils.showToast(activity, json.getString("ErrorMsg"));
                }
            }
            catch(JsonSyntaxException jsonsyntaxexception)
            {
                jsonsyntaxexception.printStackTrace();
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
    }
}
