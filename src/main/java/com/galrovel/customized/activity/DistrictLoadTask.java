/*
 * Requests the city's districts off the UI thread. On the UI thread it parses them, puts a
 * whole-city entry first and hands the list to the activity's quick-action picker.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.DistrictInfo;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.QuickActionWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the districts of BeauticianListActivity's city into its area picker, after an entry for
 * the whole city. A choice reaches the list through the "ChangedArea" broadcast, so the picker's
 * own callback does nothing.
 */
final class DistrictLoadTask extends AsyncTask implements QuickActionWidget.OnQuickActionClickListener {
	final BeauticianListActivity activity;

	DistrictLoadTask(BeauticianListActivity beauticianListActivity) {
		super();
		activity = beauticianListActivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return YQClient.GetDistrict(activity.cityCode);
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.progressDialog.dismiss();
		// Both null and the literal text "null" count as no response, and the picker is left
		// unchanged.
		if (s != null && !s.equals("null")) {
			try {
				JSONObject jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					// Gson replaces activity.districts with a new list, so entries from an earlier
					// load are dropped.
					activity.districts = new Gson().fromJson(jsonobject.getString("Result"),
							new TypeToken<List<DistrictInfo>>() {
							}.getType());
					// The first entry takes the city code as its district code, areaLabel as its
					// name and an empty street list, so position 0 stands for the whole city.
					DistrictInfo districtinfo = new DistrictInfo();
					districtinfo.setDistrict_code(activity.cityCode);
					districtinfo.setDistrict_name(activity.areaLabel);
					districtinfo.setStreet_list(new ArrayList());
					activity.districts.add(0, districtinfo);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This check also runs when IsSuccess is not 1 or parsing failed. activity.districts
			// then keeps its earlier contents and must not be null.
			if (activity.districts.size() > 0) {
				activity.quickActionList.setDistrictInfolist(activity.districts);
				activity.quickActionList.setOnQuickActionClickListener(this);
			}
		}
	}

	public final void onQuickActionClicked(QuickActionWidget quickactionwidget, int i) {
	}
}
