/*
 * Fetches the saved addresses of AddressActivity's user in the background and hands the parsed
 * list to the activity's adapter once the dialog is closed.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadAddressListTask extends AsyncTask {
	final AddressActivity activity;

	LoadAddressListTask(AddressActivity addressactivity) {
		super();
		activity = addressactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return YQClient.GetUserAddress(activity.userId);
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.loadingDialog.dismiss();
		// A null reply or the text "null" leaves the list untouched; a reply that fails to parse
		// skips the adapter refresh.
		if (s != null && !s.equals("null")) {
			try {
				JSONObject jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					String s1 = jsonobject.getString("Result");
					activity.addressList = new Gson().fromJson(s1,
							new AddressListTypeToken(this).getType());
					// An empty list from the server shows a toast but still goes on to refresh the
					// adapter.
					if (activity.addressList.size() == 0)
						LocalUtils.showToast(activity, "您还未设置常用地址");
				}
				// This refresh also runs when IsSuccess is not 1, redrawing whatever list the
				// activity already held.
				activity.addressAdapter.uplist(activity.addressList);
				activity.addressAdapter.notifyDataSetChanged();
			} catch (JsonSyntaxException jsonsyntaxexception) {
				jsonsyntaxexception.printStackTrace();
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}

}
