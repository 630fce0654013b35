/*
 * Handles a tap on a Baidu POI search result in AddAddressActivity: it keeps the chosen POI,
 * writes its address and name into the input, and starts a detail search by its uid while a
 * progress dialog is shown.
 */
package com.galrovel.customized.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

final class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AddAddressActivity activity;

	PoiItemClickListener(AddAddressActivity addaddressactivity) {
		super();
		activity = addaddressactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		activity.selectedPoi = activity.poiList.get(i);
		// The input is cleared first so the POI text replaces what was typed; POI address "X" with
		// name "Y" gives "X,Y".
		activity.addressInput.setText("");
		StringBuilder stringbuilder = (new StringBuilder(
				String.valueOf(activity.selectedPoi.address))).append(",");
		activity.addressInput.append(stringbuilder.append(activity.selectedPoi.name)
				.toString());
		// The dialog can be cancelled, so the user can back out if the detail search never
		// answers.
		activity.loadingDialog = ProgressDialog.show(activity, "温馨提示",
				"正在定位……");
		activity.loadingDialog.setCancelable(true);
		activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
				.poiUid(activity.selectedPoi.uid));
	}
}
