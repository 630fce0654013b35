/*
 * Loads the districts of BeauticianActivity's city and feeds them to its quick-action list as area
 * choices. On success it puts an extra entry first, built from the city code and the activity's
 * areaLabel with an empty street list. It then attaches a QuickActionClickListener.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.model.DistrictInfo;
import com.galrovel.customized.utils.YQClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadDistrictTask extends AsyncTask {
	final BeauticianActivity activity;

	LoadDistrictTask(BeauticianActivity beauticianactivity) {
		super();
		activity = beauticianactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return YQClient.GetDistrict(activity.cityCode);
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.loadingDialog.dismiss();
		if (s != null && !s.equals("null")) {
			try {
				JSONObject jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					String s1 = jsonobject.getString("Result");
					activity.districts = new Gson().fromJson(s1,
							new DistrictListTypeToken(this).getType());
					// The added entry carries the city code as its district code, so picking it
					// refers to the whole city rather than one district.
					DistrictInfo districtinfo = new DistrictInfo();
					districtinfo.setDistrict_code(activity.cityCode);
					districtinfo.setDistrict_name(activity.areaLabel);
					districtinfo.setStreet_list(new ArrayList());
					activity.districts.add(0, districtinfo);
				}
			} catch (JsonSyntaxException jsonsyntaxexception) {
				jsonsyntaxexception.printStackTrace();
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			// This check runs even after a parse failure, so districts loaded earlier are still
			// handed to the widget.
			if (activity.districts.size() > 0) {
				activity.quickActionList.setDistrictInfolist(activity.districts);
				activity.quickActionList
						.setOnQuickActionClickListener(new QuickActionClickListener(
								this));
			}
		}
	}

}
