/*
 * Builds an appointment order from the fields AppointmentActivity has gathered and submits it in
 * the background. The time comes from the picker, the address and coordinates from
 * AppointmentAddressReceiver, and the product from RagdollApplication.mServer. On success it opens
 * Confirmation3Activity with the server's Result; on failure it shows ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.SOrder;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitAppointmentTask extends AsyncTask {
	final AppointmentActivity activity;

	SubmitAppointmentTask(AppointmentActivity appointmentactivity) {
		super();
		activity = appointmentactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		SOrder sorder = new SOrder();
		// The user id is read again from stored settings at submit time, overwriting the
		// activity's field.
		activity.userId = Util.getString(activity, "user_id");
		sorder.setUser_id(activity.userId);
		// The beautician id is sent empty, and the source and quantity are fixed at "1".
		sorder.setBeautician_id("");
		sorder.setOrder_source("1");
		sorder.setGoods_qty("1");
		// Date and time are joined with a bar, so a date D and time "9:00" give "D|9:00".
		StringBuilder stringbuilder = (new StringBuilder(
				String.valueOf(activity.selectedDate))).append("|");
		sorder.setAppointment_date(stringbuilder.append(activity.selectedTime).toString());
		sorder.setCellphone(activity.Phonenumber.getText().toString());
		sorder.setCity_id(Util.getString(activity, "city_code"));
		sorder.setLal_address(activity.address1);
		sorder.setAddress(activity.address2);
		sorder.setLng(activity.addressLng);
		sorder.setLat(activity.addressLat);
		sorder.setProducts(RagdollApplication.mServer.getServer_id());
		// The second argument to SubmitAppointmentOrder is always an empty string here.
		return YQClient.SubmitAppointmentOrder(sorder, "");
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.submitDialog.dismiss();
		// A null reply or the text "null" closes the submit dialog and does nothing else.
		if (s == null || s.equals("null"))
			return;

		JSONObject jsonobject;
		try {
			jsonobject = new JSONObject(s);
			// Result is read before IsSuccess is checked; a failure reply may have none.
			String s1 = jsonobject.optString("Result");
			Log.e("AppointmentActivity", s1);
			if (jsonobject.getInt("IsSuccess") == 1) {
				Intent intent = new Intent(activity,
						Confirmation3Activity.class);
				String s2 = jsonobject.getString("Result");
				// The same Result string is passed under both the "Result" and "server_time"
				// extras.
				activity.startActivity(intent.putExtra("Result", s2).putExtra(
						"server_time", s2));
			} else {
				LocalUtils
						.showToast(activity, jsonobject.getString("ErrorMsg"));
			}
		} catch (JsonSyntaxException jsonsyntaxexception) {
			jsonsyntaxexception.printStackTrace();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
