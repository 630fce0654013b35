/*
 * Receives the "AddressEdit" broadcast from AddressItemClickListener and fills the
 * AppointmentActivity's address fields, coordinates and address view with the chosen address.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AppointmentAddressReceiver extends BroadcastReceiver {
	final AppointmentActivity activity;

	AppointmentAddressReceiver(AppointmentActivity appointmentactivity) {
		super();
		activity = appointmentactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if ("AddressEdit".equals(intent.getAction())) {
			activity.address1 = intent.getStringExtra("address1");
			activity.address2 = intent.getStringExtra("address2");
			if (intent.getStringExtra("latitude") != null)
				activity.addressLat = intent.getStringExtra("latitude");
			if (intent.getStringExtra("longitude") != null)
				activity.addressLng = intent.getStringExtra("longitude");
			// The text "null" or an empty second part shows only address1; otherwise both join
			// with a comma, so address1 "A" and address2 "B" show "A,B".
			if (activity.address2.equals("null")
					|| "".equals(activity.address2))
				activity.addressView.setText(activity.address1);
			else
				activity.addressView
						.setText((new StringBuilder(String
								.valueOf(activity.address1))).append(",")
								.append(activity.address2).toString());
		}
	}
}
