package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.OrderSimpleServerAdapter;
import com.galrovel.customized.adapter.PaymentAdapter;
import com.galrovel.customized.model.Pay_Method;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one order's detail and fills the activity's views. Each section is parsed in its own try
 * block, so a missing or malformed section leaves only that section unfilled.
 */
final class OrderDetailTask extends AsyncTask {
	
	@Override
	protected Object doInBackground(Object... params) {
		// Runs off the main thread. The result is expected to be a JSON string or null.
		return YQClient.OrderDetail(activity.orderId);

	}

	final OrderDetailsActivity activity;

	OrderDetailTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dialog is dismissed before any parsing, so it closes even when the response is null
		// or cannot be parsed.
		String jsonString = (String) result;
		activity.progressDialog.dismiss();

		// The literal text "null" is treated the same as no response.
		if ((jsonString != null) && (!jsonString.equals("null"))) {
			try {
				JSONObject json = new JSONObject(jsonString);
				if (json.getInt("IsSuccess") == 1) {
					try {
						// If "Result" is missing, the outer catch skips every section below,
						// including the button setup.
						activity.orderJson = json.getJSONObject("Result");

						try {
							// The status switch below also reads detailJson. If this lookup fails,
							// detailJson keeps whatever value it held before.
							activity.detailJson = activity.orderJson
									.getJSONObject("order");
							activity.orderIdText.setText(activity.detailJson
									.getString("order_id"));
							activity.phoneText.setText(activity.detailJson
									.getString("order_status_text"));
							activity.addressText.setText(activity.detailJson
									.getString("appointment_date"));

							activity.nameText.setText(activity.detailJson
									.getString("cellphone"));
							String address = activity.detailJson.getString("address");
							// An empty or "null" address shows only lal_address. Otherwise the two
							// are joined with a comma, e.g. lal_address "A" and address "B" give
							// "A,B".
							if (("".equals(address))||(address.equals("null"))){
								activity.amountText.setText(activity.detailJson
										.getString("lal_address"));
							}else{
								activity.amountText.setText(activity.detailJson
										.getString("lal_address")+","+address);
							}
							

							
							activity.totalText.setText("￥"
									+ activity.detailJson.getString("order_amount"));
							// The discount row stays hidden unless discount_amount is a positive
							// integer. getInt throws on a non-numeric value, which ends this block
							// after the total is set.
							if (activity.detailJson.getInt("discount_amount")>0){
								activity.findViewById(R.id.lin).setVisibility(View.VISIBLE);
								activity.statusText.setText("-"+activity.detailJson.getInt("discount_amount"));
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {

							// order_payment may arrive as the text "null". In that case the user
							// is asked to choose a payment method.
							if (!activity.orderJson.getString("order_payment").equals(
									"null")) {

								activity.commentJson = activity.orderJson
										.getJSONObject("order_payment");

								if (!activity.commentJson.equals("null")) {
									// The cash method gets an extra note. Any other method name is
									// shown as sent.
									if (activity.commentJson.getString("pay_method_name")
											.equals("现金支付")) {

										activity.remarkText.setText("现金支付(需支付现金给美容师)");
									} else { activity.remarkText.setText(activity.commentJson.getString("pay_method_name"));
									}

								}
							
							
							}else{
								activity.remarkText.setText("请选择付款方式");
							}
							
							

						}catch(Exception e){
							e.printStackTrace();
						}
						
						try {

							// server_list is read as raw text and then deserialized by Gson into
							// Server objects.
							activity.pendingText = activity.orderJson.getString("server_list");
							
							Gson gson = new Gson();
							activity.servers = (List<Server>) gson.fromJson(
									activity.pendingText,
									new OrderDetailServerListType(this).getType());
							activity.serverAdapter = new OrderSimpleServerAdapter(
									activity, activity.servers);
							activity.serverListView.setAdapter(activity.serverAdapter);

							// The price comes from paymentJson, not from this response. If this
							// read fails, the server list adapter has already been set.
							SpannableString ss = new SpannableString("￥"
									+ String.valueOf(activity.paymentJson.getDouble("sale_price")));
							// Colours the whole price string, from index 0 to its length.
							ss.setSpan(new ForegroundColorSpan(0xffd91a83), 0,
									ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							activity.serviceNameText.setText(ss);
							
						}catch(Exception e){
							e.printStackTrace();
						}	
						
						try {

							if(!activity.orderJson.getString("pay_method_list").equals(
									"null")){

								activity.serverArray = activity.orderJson.getJSONArray("pay_method_list");
								// Each entry becomes a Pay_Method appended to payMethods. The list
								// is only appended to here, never cleared.
								for (int i = 0; i < activity.serverArray.length(); i++) {
									JSONObject obj = (JSONObject) activity.serverArray.get(i);
									Pay_Method pay = new Pay_Method();
									
									pay.setImage(obj.getString("image"));

									pay.setPay_method(obj.getString("pay_method"));

									pay.setPay_name(obj.getString("pay_name"));

									pay.setPay_type(obj.getString("pay_type"));

									activity.payMethods.add(pay);
								}
							}
							
							
							
						}catch(Exception e){
							e.printStackTrace();
						}	
						
						
						try {
							
							// Any failure in this block is swallowed and layout4 is left
							// unchanged, so a partly read beautician entry is never made visible.
							activity.couponJson = activity.orderJson.getJSONObject("beautician");

							activity.orderNumberText.setText(activity.couponJson
									.getString("beautician_name"));
							activity.serviceTimeText.setText("接单" + activity.couponJson.getString("service_count") + "次");
							
							// The avatar path is appended to a fixed image host prefix.
							Util.displayImage("http://images.example"+activity.couponJson.getString("avatar"), activity.statusImage);
							activity.infoText.setText("专业" + activity.couponJson.getString("profession_avg_grade") +"沟通" + activity.couponJson.getString("communication_avg_grade") +"守时" + activity.couponJson.getString("punctuality_avg_grade"));

							// grade is narrowed to float for the star display.
							float starValue = (float) activity.couponJson.getDouble("grade");
							
							activity.showStarLevel(starValue);
							
							
							
							activity.findViewById(R.id.layout4).setVisibility(View.VISIBLE);
						}catch (Exception e){
							// leaves the beautician section hidden
						}
						
						// The payment section and cancelButton appear only when at least one
						// method was parsed. cancelButton then pays with the chosen method.
						if(activity.payMethods.size()>0){
							activity.findViewById(R.id.layout5).setVisibility(View.VISIBLE);
							
							activity.paymentAdapter = new PaymentAdapter(activity, activity.payMethods);
							activity.paymentListView.setAdapter(activity.paymentAdapter);
							activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
							activity.cancelButton.setVisibility(View.VISIBLE);
						activity.cancelButton.setOnClickListener(new PayMethodClickListener(this));
							
						}
						
					try {
						// When can_payment is 1, this replaces any listener set above, so
						// cancelButton retries through alertOrder instead of paying directly.
						if (activity.orderJson.getInt("can_payment")==1){
							activity.cancelButton.setVisibility(View.VISIBLE);
							
							
							activity.cancelButton.setOnClickListener(new PayRetryClickListener(this));
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Status codes decide which action buttons appear. A code not listed adds
					// none.
					switch (activity.detailJson.getInt("order_status")) {
					case 25:
					case 22:
					case 10:
					case 11:
					case 12:
					case 13:
					case 24:
						// These statuses share one behaviour: modifyPayButton opens optionDialog.
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);

						activity.modifyPayButton.setVisibility(View.VISIBLE);
						activity.modifyPayButton
								.setOnClickListener(new ShowIssueDialogClickListener(this));

						break;
					// This status also shows reportButton, which confirms completion through
					// ConfirmOrderTask.
					case 21:
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);

						activity.modifyPayButton.setVisibility(View.VISIBLE);
						activity.modifyPayButton
								.setOnClickListener(new ShowReasonDialogClickListener(this));
						activity.reportButton.setVisibility(View.VISIBLE);

						activity.reportButton
								.setOnClickListener(new ConfirmOrderClickListener(this));
						break;
					case 27:
						activity.reportButton.setVisibility(View.VISIBLE);
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
						activity.reportButton
								.setOnClickListener(new CompleteOrderClickListener(this));
						break;
					case 30:
						activity.modifyTimeButton.setVisibility(View.VISIBLE);
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
						activity.modifyTimeButton
								.setOnClickListener(new CommentClickListener(this));
						break;
					default:
						break;
					}
					
					// Recomputed from all four buttons, overriding the platform_btn visibility set
					// in the cases above. INVISIBLE keeps the bar's layout space.
					if ((activity.cancelButton.getVisibility()==View.VISIBLE)||(activity.modifyTimeButton.getVisibility()==View.VISIBLE)||(activity.modifyPayButton.getVisibility()==View.VISIBLE)||(activity.reportButton.getVisibility()==View.VISIBLE)){
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
				
					}else{
						activity.findViewById(R.id.platform_btn).setVisibility(View.INVISIBLE);
					}

					} catch (Exception e) {
						e.printStackTrace();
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
