package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovel.customized.utils.Util;

final class BeauticianListChangedAreaReceiver extends BroadcastReceiver {
	final BeauticianListActivity activity;

	BeauticianListChangedAreaReceiver(BeauticianListActivity beauticianlistactivity) {
		super();
		activity = beauticianlistactivity;
	}

	/**
	 * The stored district id goes into districtId and the street id into areaId. The list is
	 * cleared first and then rebuilt by initList.
	 */
	public final void onReceive(Context context, Intent intent) {
		if ("ChangedArea".equals(intent.getAction())) {
			activity.progressDialog.show();
			activity.beauticians.clear();
			activity.districtId = Util.getString(activity, "district_id");
			activity.areaId = Util.getString(activity, "street_id");
			activity.initList();
		}
	}
}
