/*
 * Sends the cancellation with the chosen reason code and text on a worker thread. On the main
 * thread it then sets platform_btn, dismisses progressDialog and, if the server reports success,
 * closes the activity.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailsCancelTask extends AsyncTask {

	final OrderDetailsActivity activity;
	
	/**
	 * The reason code, already converted to a string, and its display text; both go to the server
	 * with the order id.
	 */
	private final String reasonId;
	private final String reasonText;

	OrderDetailsCancelTask(OrderDetailsActivity activity,
			String reasonId, String reasonText) {
		this.activity = activity;
		this.reasonId = reasonId;
		this.reasonText = reasonText;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return YQClient.CanclOrder(activity.orderId, reasonId, reasonText);
	}

	@Override
	protected void onPostExecute(Object result) {
		String jsonString = (String) result;
		
		// platform_btn stays visible while any of the four action buttons is visible, and becomes
		// INVISIBLE, keeping its layout space, otherwise. This runs before the reply is read, so
		// it sees the buttons as they were before cancelButton is hidden below.
		if ((activity.payButton.getVisibility()==View.VISIBLE)||(activity.commentButton.getVisibility()==View.VISIBLE)||(activity.cancelButton.getVisibility()==View.VISIBLE)||(activity.completeButton.getVisibility()==View.VISIBLE)){
			activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
	
		}else{
			activity.findViewById(R.id.platform_btn).setVisibility(View.INVISIBLE);
		}

		activity.progressDialog.dismiss();
		// The literal string "null" is treated like no reply, so nothing is shown.
		if ((jsonString != null) && (!jsonString.equals("null"))) {
			try {
				JSONObject json = new JSONObject(jsonString);
				if (json.getInt("IsSuccess") == 1) {
					// cancelButton is hidden only once the cancellation went through.
					activity.cancelButton.setVisibility(View.GONE);
					LocalUtils.showToast(activity, "成功取消订单");

					activity.finish();
					activity.overridePendingTransition(0, R.anim.push_right_out);
				} else {

					LocalUtils.showToast(activity, json.getString("ErrorMsg"));

				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
