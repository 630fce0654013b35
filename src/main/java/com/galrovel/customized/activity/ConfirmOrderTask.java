/*
 * Sends the order-completion request with RagdollApplication.lng and lat off the main thread. On
 * success it hides the complete button, broadcasts "PayResults" and closes the activity. The
 * caller must already have shown progressDialog, which onPostExecute dismisses first.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmOrderTask extends AsyncTask {

	final ConfirmOrderClickListener listener;
	ConfirmOrderTask(ConfirmOrderClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on a worker thread, so orderId, lng and lat are read when the task starts running, not
	 * when it was created.
	 */
	protected Object doInBackground(Object[] params) {
		return YQClient.OrderComplete(listener.task.activity.orderId, RagdollApplication.lng,
				RagdollApplication.lat);
	}

	protected void onPostExecute(Object result) {
		String str = (String) result;
		listener.task.activity.progressDialog.dismiss();
		// A null result or unparsable JSON ends here with no message; a refusal shows its ErrorMsg.
		if (result != null)
			try {
				JSONObject json = new JSONObject(str);
				// IsSuccess must be exactly 1. Any other value shows the server's ErrorMsg, and a
				// missing key there throws JSONException, which is swallowed silently.
				if (json.getInt("IsSuccess") == 1) {
					listener.task.activity.completeButton.setVisibility(View.GONE);
					Intent intent = new Intent("PayResults");
					listener.task.activity.sendBroadcast(intent);
					listener.task.activity.finish();
					listener.task.activity.overridePendingTransition(0,
							R.anim.push_right_out);
				} else {
					LocalUtils.showToast(listener.task.activity, json.getString("ErrorMsg"));
				}
				return;
			} catch (JSONException e) {
			}
	}
}
