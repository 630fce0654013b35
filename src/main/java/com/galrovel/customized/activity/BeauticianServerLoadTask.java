/*
 * Fetches the beautician's services off the UI thread, then handles the response on the UI thread.
 * When IsSuccess is 1, it turns Result into Server objects, puts them in activity.servers and a
 * new adapter, and attaches the row listener.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.adapter.BeauticianServerAdapter;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the services of the activity's beautician and lists them; a tapped row toggles its
 * selection through ServerCheckClickListener.
 */
final class BeauticianServerLoadTask extends AsyncTask {
	final BeauticianServerListActivity activity;

	BeauticianServerLoadTask(BeauticianServerListActivity beauticianServerListActivity) {
		super();
		activity = beauticianServerListActivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		// Runs off the UI thread; the raw response string, possibly null, goes to onPostExecute.
		return YQClient.GetBeauticianServerList(activity.beautician.getBeautician_id());
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		// The dialog is dismissed before any check, so it closes even when the response is null or
		// can't be parsed.
		activity.progressDialog.dismiss();
		if (s != null) {
			try {
				JSONObject jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					activity.servers = new Gson().fromJson(jsonobject.getString("Result"),
							new TypeToken<List<Server>>() {
							}.getType());
					activity.adapter = new BeauticianServerAdapter(activity, activity.servers);
					activity.serverListView.setAdapter(activity.adapter);
					activity.serverListView.setOnItemClickListener(new ServerCheckClickListener(this));
				} else {
					// An IsSuccess other than 1 shows the server's ErrorMsg. Malformed JSON is
					// only logged and leaves the list unchanged.
					LocalUtils.showToast(activity, jsonobject.getString("ErrorMsg"));
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
