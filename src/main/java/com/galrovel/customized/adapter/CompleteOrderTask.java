/*
 * Sends the order-complete request for one order with the application's current longitude and
 * latitude on a background thread. Back on the UI thread it dismisses the listener's progress
 * dialog, and it broadcasts "PayResults" only when the JSON reply has IsSuccess equal to 1.
 */
package com.galrovel.customized.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Order;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class CompleteOrderTask extends AsyncTask<Object, Object, Object>{
	final CompleteOrderClickListener owner;
	private final Order order;
	
	CompleteOrderTask(CompleteOrderClickListener listener,Order order){
		this.owner = listener;
		this.order = order;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return YQClient.OrderComplete(order.getOrder_id(), RagdollApplication.lng, RagdollApplication.lat);
		
	}
	
	@Override
	protected final void onPostExecute(Object result){
		String s = (String) result;
		// Dismissed before the reply is checked, so a null or unparsable reply still closes the
		// dialog.
		owner.dialog.dismiss();
		if(s != null){
			try {
				JSONObject jsonObject = new JSONObject(s);
				// getInt throws JSONException when IsSuccess is missing or not a number; that is
				// ignored below, and any value other than 1 sends no broadcast.
				int isSuccess = jsonObject.getInt("IsSuccess");
				if(isSuccess == 1){
					Intent intent = new Intent("PayResults");
					owner.owner.context.sendBroadcast(intent);
				}
			} catch (JSONException e) {
				// 返回内容无法解析时忽略
			}
		}
	}
}
