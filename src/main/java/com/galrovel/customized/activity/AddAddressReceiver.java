/*
 * Reloads the address list of the AddressActivity it holds whenever an "AddAddress" broadcast
 * arrives, which DeleteAddressTask and SetDefaultAddressTask send after a successful server
 * change.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AddAddressReceiver extends BroadcastReceiver {
	final AddressActivity activity;

	AddAddressReceiver(AddressActivity addressactivity) {
		super();
		activity = addressactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		// Any other action reaching this receiver is ignored.
		if ("AddAddress".equals(intent.getAction()))
			activity.loadAddressList();
	}
}
