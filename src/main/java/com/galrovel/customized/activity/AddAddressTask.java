/*
 * Submits a new user address in the background and, when the server accepts it, announces this and
 * closes the address screen. doInBackground reads the user id, city name, typed detail text,
 * selected POI and the POI detail's coordinates from the owning AddAddressActivity and passes them
 * to YQClient.AddUserAddress. onPostExecute runs on the UI thread, dismisses the activity's
 * loading dialog and parses the JSON reply. selectedPoi and poiDetail must be set on the activity
 * before execute, since the background step dereferences both.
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

final class AddAddressTask extends AsyncTask {
    AddAddressTask(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override
    protected final Object doInBackground(Object... objectArray) {
        // The fourth argument joins the POI name and address with a comma, e.g. name "Park" and
        // address "1 Main St" give "Park,1 Main St"; longitude and latitude follow as decimal
        // strings, longitude first.
        return YQClient.AddUserAddress(this.activity.userId, this.activity.cityName, this.activity.addressDetailInput.getText().toString(), new StringBuilder(String.valueOf(this.activity.selectedPoi.name)).append(",").append(this.activity.selectedPoi.address).toString(), new StringBuilder(String.valueOf(this.activity.poiDetail.getLocation().longitude)).toString(), new StringBuilder(String.valueOf(this.activity.poiDetail.getLocation().latitude)).toString());
    }

    @Override
    protected final void onPostExecute(Object object) {
        object = (String)object;
        this.activity.loadingDialog.dismiss();
        // A null reply or the literal text "null" ends here with no message, after the dialog has
        // already been closed.
        if (object != null && !object.equals("null")) {
            try {
                JSONObject jSONObject = new JSONObject((String)object);
                // IsSuccess of 1 broadcasts an action-only "AddAddress" intent and closes the
                // screen with a slide-out animation; any other value shows the server's ErrorMsg.
                // A missing key throws JSONException, which is logged.
                if (jSONObject.getInt("IsSuccess") == 1) {
                    object = new Intent("AddAddress");
                    this.activity.sendBroadcast((Intent)object);
                    this.activity.finish();
                    this.activity.overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    LocalUtils.showToast(this.activity, jSONObject.getString("ErrorMsg"));
                    return;
                }
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
                return;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                return;
            }
        }
    }

    final AddAddressActivity activity;
}
