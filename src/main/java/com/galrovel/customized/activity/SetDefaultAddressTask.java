/*
 * Makes the address in RagdollApplication.mAddress the user's default on the server, then closes
 * AddressDetailsActivity. On success it sends "AddAddress" so AddressActivity reloads its list; on
 * failure it shows the server's ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class SetDefaultAddressTask extends AsyncTask {
	final AddressDetailsActivity activity;

	SetDefaultAddressTask(AddressDetailsActivity addressdetailsactivity) {
		super();
		activity = addressdetailsactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		// The id comes from the shared mAddress set when the address was tapped in
		// AddressActivity.
		return YQClient.SetUserDefaultAddress(RagdollApplication.mAddress
				.getAddress_id());
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.loadingDialog.dismiss();
		if (s != null && !s.equals("null")) {
			JSONObject jsonobject;
			try {
				jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					// The broadcast goes out before finish so the list reloads with the new
					// default before it is shown again.
					Intent intent = new Intent("AddAddress");
					activity.sendBroadcast(intent);
					activity.finish();
					activity.overridePendingTransition(0,R.anim.push_right_out);
				} else {
					LocalUtils.showToast(activity,
							jsonobject.getString("ErrorMsg"));
				}
			} catch (JsonSyntaxException jsonsyntaxexception) {
				jsonsyntaxexception.printStackTrace();
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}
