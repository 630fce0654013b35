/*
 * Loads beauticians page by page for BeauticianActivity through the list's scroll interface.
 * doInBackground fetches a page of up to 30 entries filtered by the activity's city, district and
 * area ids, returning either the parsed list or the marker string "Faild". onPostExecute merges
 * the page into the shared beauticians list, stops further server loads once enough data has
 * arrived, and refreshes the adapter.
 */
package com.galrovel.customized.activity;

import com.google.gson.Gson;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.ListViewContral.ScrollInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BeauticianLoader implements ScrollInterface {
	final BeauticianActivity activity;

	BeauticianLoader(BeauticianActivity beauticianactivity) {
		super();
		activity = beauticianactivity;
	}

	public final Object doInBackground(Integer integer) {
		// The marker string is the result for a high page number, a null reply, IsSuccess other
		// than 1, or any exception.
		Object obj = "Faild";
		// pages beyond the fifth are never requested
		if (integer.intValue() <= 4) {
			List list = new ArrayList();
			try {
				// The page number goes as a string, with "30" as the page size that onPostExecute
				// compares against.
				String response = YQClient.GetBeautician(String.valueOf(integer), "30",
						activity.cityCode, activity.districtId, activity.areaId,
						RagdollApplication.mServerDetail.getServer_id());
				Gson gson = new Gson();
				if (response != null) {
					JSONObject jsonobject = new JSONObject(response);
					if (jsonobject.getInt("IsSuccess") == 1) {
						list = gson.fromJson(jsonobject.getString("Result"),
								new BeauticianListTypeToken(this).getType());
						// Both the success and the failure paths pause half a second before
						// returning.
						Thread.sleep(500L);
						return list;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
			}
		}

		return obj;
	}

	public final void onPostExecute(Object obj) {
		activity.loadingDialog.dismiss();
		// Only a parsed list passes this check; the "Faild" marker skips the update, so the dialog
		// closes and the list stays as it was.
		if (obj != null && !obj.equals("Faild") && !obj.equals("[]")) {
			List list = (List) obj;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Beautician beautician = (Beautician) iterator.next();
				// contains() relies on Beautician equality, so an entry already shown is not added
				// twice when pages overlap.
				if (!activity.beauticians.contains(beautician))
					activity.beauticians.add(beautician);
			}

			// Loading stops at 40 or more entries, or on a short page: a first page of 30 keeps
			// loading, a second page of 30 brings 60 and stops, and a first page of 12 stops at
			// once.
			if (activity.beauticians.size() >= 40)
				activity.listController.setHasDataServer(false);
			if (list.size() < 30)
				activity.listController.setHasDataServer(false);
			activity.adapter.uplist(activity.beauticians);
			activity.adapter.notifyDataSetChanged();
			// The click listener is set again after each page so taps index the updated list.
			activity.listView
					.setOnItemClickListener(new BeauticianItemClickListener(
							this));
		}
	}

}
