/*
 * Copies a picked address from an "Address" broadcast into the AddressEditActivity it holds,
 * updating both the visible label and the stored road address.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AddressEditReceiver extends BroadcastReceiver {
	final AddressEditActivity activity;

	AddressEditReceiver(AddressEditActivity addresseditactivity) {
		super();
		activity = addresseditactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if ("Address".equals(intent.getAction())) {
			activity.addressLabel.setText(intent.getStringExtra("Address"));
			activity.roadAddress = intent.getStringExtra("Address");
			// Coordinates are overwritten only when the broadcast carries them, so an intent
			// without latitude or longitude keeps the values already on the activity.
			if (intent.getStringExtra("latitude") != null)
				activity.latitude = intent.getStringExtra("latitude");
			if (intent.getStringExtra("longitude") != null)
				activity.longitude = intent.getStringExtra("longitude");
		}
	}
}
