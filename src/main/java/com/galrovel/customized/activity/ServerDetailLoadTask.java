/*
 * Fetches details for the server held in RagdollApplication.mServer and shows them on
 * ServerDetailsActivity. loadServerDetail calls YQClient.ServerDetail with that server's id,
 * parses the Result field with Gson into ServerDetails, and returns null on a null reply or any
 * exception. onPostExecute dismisses the loading dialog, then stores the details and calls
 * showServerDetails only when they are non-null.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.ServerDetails;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONObject;

final class ServerDetailLoadTask extends AsyncTask {
    ServerDetailLoadTask(ServerDetailsActivity serverDetailsActivity) {
        this.activity = serverDetailsActivity;
    }

    private ServerDetails loadServerDetail() {
        try {
            // mServer must be set before execute, as both server-list click listeners do; if it is
            // null, the exception is caught and null returned.
            String string = YQClient.ServerDetail(RagdollApplication.mServer.getServer_id());
            if (string != null) {
                string = new JSONObject(string).getString("Result");
                ServerDetails details = new Gson().fromJson(string, new ServerDetailType(this).getType());
                try {
                    // A 200 ms pause before returning; an interrupt is logged and the details are
                    // still returned.
                    Thread.sleep(200);
                    return details;
                } catch (InterruptedException interruptedException) {
                    Log.e("ServerDetailsActivity", "getServerDetail Error");
                    return details;
                }
            }
            return null;
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object ... arrobject) {
        return this.loadServerDetail();
    }

    @Override
    protected final void onPostExecute(Object object) {
        ServerDetails details = (ServerDetails)object;
        this.activity.loadingDialog.dismiss();
        if (details != null) {
            this.activity.serverDetails = details;
            this.activity.showServerDetails();
        } else {
            return;
        }
    }

    final ServerDetailsActivity activity;
}
