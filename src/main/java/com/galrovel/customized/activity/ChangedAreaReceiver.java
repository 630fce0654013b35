/*
 * When a "ChangedArea" broadcast arrives, it reloads BeauticianActivity's list for the district
 * and street ids saved in stored settings under "district_id" and "street_id".
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovel.customized.utils.Util;

final class ChangedAreaReceiver extends BroadcastReceiver {
	final BeauticianActivity activity;

	ChangedAreaReceiver(BeauticianActivity beauticianactivity) {
		super();
		activity = beauticianactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if ("ChangedArea".equals(intent.getAction())) {
			activity.loadingDialog.show();
			// The list is cleared before reloading, because BeauticianLoader appends each page to
			// it and old-area entries would otherwise remain.
			activity.beauticians.clear();
			activity.districtId = Util.getString(activity, "district_id");
			activity.areaId = Util.getString(activity, "street_id");
			activity.setupAdapter();
		}
	}
}
