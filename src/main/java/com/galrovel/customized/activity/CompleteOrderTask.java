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

/**
 * Sends the same completion request as ConfirmOrderTask, but is launched from status 27's button.
 */
final class CompleteOrderTask extends AsyncTask {

	final CompleteOrderClickListener listener;

	CompleteOrderTask(CompleteOrderClickListener listener) {
		this.listener = listener;
	}

	protected Object doInBackground(Object[] params) {
		return YQClient.OrderComplete(listener.task.activity.orderId, RagdollApplication.lng,
				RagdollApplication.lat);
	}

	protected void onPostExecute(Object result) {
		String str = (String) result;
		// Dismissed first, so the dialog closes on every outcome, including a null result.
		listener.task.activity.progressDialog.dismiss();
		// A null result or unparsable JSON ends here with no message; a refusal shows its ErrorMsg.
		if (result != null)
			try {
				JSONObject json = new JSONObject(str);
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
			} catch (JSONException e) {
			}
	}
}
