package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.ListViewContral.ScrollInterface;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Supplies pages of BeauticianListActivity's beauticians, 30 per request, for the stored city
 * and the chosen district (districtId) and street (areaId), of any service. A tapped row opens
 * that beautician's services.
 */
final class BeauticianPageLoader implements ScrollInterface, AdapterView.OnItemClickListener {
	final BeauticianListActivity activity;

	BeauticianPageLoader(BeauticianListActivity beauticianListActivity) {
		super();
		activity = beauticianListActivity;
	}

	/**
	 * Returns the parsed list on success, otherwise the marker string "Faild".
	 */
	public final Object doInBackground(Integer integer) {
		Object obj = "Faild";
		// pages beyond the fifth are never requested
		if (integer.intValue() <= 4) {
			try {
				String s = YQClient.GetBeautician(String.valueOf(integer), "30", activity.cityCode,
						activity.districtId, activity.areaId, "");
				if (s != null) {
					JSONObject jsonobject = new JSONObject(s);
					if (jsonobject.getInt("IsSuccess") == 1) {
						obj = new Gson().fromJson(jsonobject.getString("Result"),
								new TypeToken<List<Beautician>>() {
								}.getType());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public final void onPostExecute(Object obj) {
		activity.progressDialog.dismiss();
		if (obj != null && !obj.equals("Faild")) {
			List list = (List) obj;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Beautician beautician = (Beautician) iterator.next();
				if (!activity.beauticians.contains(beautician))
					activity.beauticians.add(beautician);
			}
			// Paging stops once 40 are held or a page brings fewer than 30.
			if (activity.beauticians.size() >= 40 || list.size() < 30)
				activity.listViewContral.setHasDataServer(false);
			activity.adapter.uplist(activity.beauticians);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setOnItemClickListener(this);
		}
	}

	/**
	 * The beautician reaches the next screen through RagdollApplication.mBeautician.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		RagdollApplication.mBeautician = activity.beauticians.get(i);
		activity.startActivity(new Intent(activity, BeauticianServerListActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
