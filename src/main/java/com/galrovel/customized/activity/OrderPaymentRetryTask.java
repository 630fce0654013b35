/*
 * Submits the chosen payment for the order on a worker thread, then dispatches on the pay method
 * on the main thread. Methods 10 and 30, and a method-25 reply of "notneedpay", open
 * PayResultsActivity with the total and order id. Method 21 hands the data to
 * AlipayPayRetryRunnable and method 25 to WechatPayRetryRunnable. RagdollApplication.mPay_Method
 * is read in both steps, so it must stay set until onPostExecute.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the payment the same way as OrderPaymentTask, but routes Alipay through
 * AlipayPayRetryRunnable and WeChat through WechatPayRetryRunnable.
 */
final class OrderPaymentRetryTask extends AsyncTask {
	final OrderDetailsActivity activity;

	OrderPaymentRetryTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// The value YQClient returns becomes the result handed to onPostExecute.
		return YQClient.OrderPayment(activity.orderId,
				RagdollApplication.mPay_Method.getPay_type(),
				RagdollApplication.mPay_Method.getPay_method(),
				activity.selectedId);
	}

	@Override
	protected void onPostExecute(Object result) {
		String jsonString = (String) result;
		// Dismissed before any parsing, so the blocking dialog closes even when the reply is null
		// or malformed.
		activity.progressDialog.dismiss();
		if ((jsonString != null) && (!jsonString.equals("null"))) {

			try {
				JSONObject json = new JSONObject(jsonString);
				if (json.getInt("IsSuccess") == 1) {

					// Result is required even for methods 10 and 30. A missing key throws
					// JSONException here, so no results screen opens.
					String pay_data = json.getString("Result");

					// getPay_method() is a numeric string; for example, "21" selects the Alipay
					// branch. Unlisted codes reach default and do nothing more.
					switch (Integer.parseInt(
							RagdollApplication.mPay_Method.getPay_method())) {
					case 10:
						
						Intent intent0 = new Intent(activity,
								PayResultsActivity.class);
						intent0.putExtra("Total", activity.totalText.getText()
								.toString());

						intent0.putExtra("order_id", activity.orderId);

						activity.startActivity(intent0);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						break;
						
					case 30:
						
						Intent intent = new Intent(activity,
								PayResultsActivity.class);
						intent.putExtra("Total", activity.totalText.getText()
								.toString());

						intent.putExtra("order_id", activity.orderId);

						activity.startActivity(intent	);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);

						break;
					case 21:
						/*
						 * 获取到订单信息后，再后台拿到信息，然后传给支付宝
						 */

						AlipayPayRetryRunnable alipayRun = new AlipayPayRetryRunnable(this,
								pay_data);

						// PayTask.pay blocks until the Alipay flow ends, so it runs on its own
						// thread, and the outcome returns through the activity's handler.
						Thread alipayThread = new Thread(alipayRun);
						alipayThread.start();

						break;
					case 25:
						// "notneedpay" means no WeChat step is needed, so the results screen opens
						// as for method 10.
						if (pay_data.equals("notneedpay")) {
							Intent obtainIntent0 = new Intent(activity,
									PayResultsActivity.class);

							obtainIntent0.putExtra("Total", activity.totalText
									.getText().toString());

							obtainIntent0.putExtra("order_id",activity.orderId);

							activity.startActivity(obtainIntent0);
							activity.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_left_out);
						} else {
							// 检测服务器返回的prepay_id是否有效
							try {
								// An empty Result shows a toast instead of starting WeChat.
								if (pay_data != null && pay_data.length() > 0) {

									WechatPayRetryRunnable wxTask = new WechatPayRetryRunnable(this,
											pay_data);
									Thread wxThread = new Thread(wxTask);
									wxThread.start();
								} else {
									Log.d("PAY_GET_TOKEN", "服务器请求错误");
									Toast.makeText(activity,
											"服务器请求错误",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								Log.e("TASK_GET_TOKEN", "异常："+e.getMessage());
								Toast.makeText(
										activity,
										"异常：" + e.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}

						break;
					default:
						break;

					}

				} else {
					// Any IsSuccess other than 1 shows the server's ErrorMsg.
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
