/*
 * Deletes the address held in RagdollApplication.mAddress on the server, then closes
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

final class DeleteAddressTask extends AsyncTask {

	final AddressDetailsActivity activity;

	DeleteAddressTask(AddressDetailsActivity addressdetailsactivity) {
		super();
		activity = addressdetailsactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		// The id comes from the shared mAddress set when the address was tapped in
		// AddressActivity.
		return YQClient.DeleteUserAddress(RagdollApplication.mAddress
				.getAddress_id());
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.loadingDialog.dismiss();
		// A null reply or the text "null" only closes the dialog and leaves the screen open.
		if (s != null && !s.equals("null")) {
			JSONObject jsonobject;
			try {
				jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					// The broadcast is sent before finish so the list screen refreshes before it
					// comes back into view.
					activity.sendBroadcast(new Intent("AddAddress"));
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
