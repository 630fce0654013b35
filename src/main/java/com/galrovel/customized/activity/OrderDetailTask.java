/*
 * Loads an order's detail for OrderDetailsActivity and builds its detail screen: order fields,
 * payment method, services, payment list, beautician card and action buttons. doInBackground
 * fetches the raw text for activity.orderId. onPostExecute closes progressDialog and, on IsSuccess
 * 1, fills each section in its own try block, so one missing field blanks only that section. The
 * buttons depend first on whether payment methods exist, then on can_payment, then on
 * order_status. Last, the platform_btn bar is shown only if one of the four buttons is visible.
 */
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

import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailTask extends AsyncTask {
	
	@Override
	protected Object doInBackground(Object... params) {
		return YQClient.OrderDetail(activity.orderId);

	}

	/**
	 * The activity whose fields this task reads and fills; the listeners created below are given
	 * this task rather than the activity.
	 */
	final OrderDetailsActivity activity;

	OrderDetailTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {
		String jsonString = (String) result;
		activity.progressDialog.dismiss();

		// A null reply or the literal "null" shows nothing and gives no toast.
		if ((jsonString != null) && (!jsonString.equals("null"))) {
			try {
				JSONObject json = new JSONObject(jsonString);
				if (json.getInt("IsSuccess") == 1) {
					try {
						activity.orderJson = json.getJSONObject("Result");

						try {
							// The order_status switch further down reads detailJson again outside
							// this block, so it relies on this assignment.
							activity.detailJson = activity.orderJson
									.getJSONObject("order");
							activity.orderIdText.setText(activity.detailJson
									.getString("order_id"));
							activity.orderStatusText.setText(activity.detailJson
									.getString("order_status_text"));
							activity.appointmentDateText.setText(activity.detailJson
									.getString("appointment_date"));

							activity.cellphoneText.setText(activity.detailJson
									.getString("cellphone"));
							// lal_address is shown alone when address is empty or "null";
							// otherwise the text is "lal_address,address", for example "A,B".
							String address = activity.detailJson.getString("address");
							if (("".equals(address))||(address.equals("null"))){
								activity.addressText.setText(activity.detailJson
										.getString("lal_address"));
							}else{
								activity.addressText.setText(activity.detailJson
										.getString("lal_address")+","+address);
							}
							

							
							activity.totalText.setText("￥"
									+ activity.detailJson.getString("order_amount"));
							// The discount row R.id.lin is shown only for a positive
							// discount_amount; for example, 20 shows "-20". getInt truncates a
							// fractional amount.
							if (activity.detailJson.getInt("discount_amount")>0){
								activity.findViewById(R.id.lin).setVisibility(View.VISIBLE);
								activity.discountText.setText("-"+activity.detailJson.getInt("discount_amount"));
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {

							// order_payment is checked as text first, so a JSON null reads as the
							// string "null" and the prompt text is shown instead.
							if (!activity.orderJson.getString("order_payment").equals(
									"null")) {

								activity.orderPaymentJson = activity.orderJson
										.getJSONObject("order_payment");

								if (!activity.orderPaymentJson.equals("null")) {
									// A pay_method_name equal to that literal gets a longer label
									// with an added note; any other name is shown as it is.
									if (activity.orderPaymentJson.getString("pay_method_name")
											.equals("现金支付")) {

										activity.payMethodText.setText("现金支付(需支付现金给美容师)");
									} else { activity.payMethodText.setText(activity.orderPaymentJson.getString("pay_method_name"));
									}

								}
							
							
							}else{
								activity.payMethodText.setText("请选择付款方式");
							}
							
							

						}catch(Exception e){
							e.printStackTrace();
						}
						
						try {

							activity.serverListJson = activity.orderJson.getString("server_list");
							
							activity.servers = new Gson().fromJson(
									activity.serverListJson,
									new OrderDetailServerListType(this).getType());
							activity.serverAdapter = new OrderSimpleServerAdapter(
									activity, activity.servers);
							activity.serverListView.setAdapter(activity.serverAdapter);

							// sale_price comes from activity.paymentJson, not from this reply. The
							// server adapter is set first, so a failure here still leaves the
							// service list on screen. The span colours the whole text, from 0 to
							// its length.
							SpannableString ss = new SpannableString("￥"
									+ String.valueOf(activity.paymentJson.getDouble("sale_price")));
							ss.setSpan(new ForegroundColorSpan(0xffd91a83), 0,
									ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							activity.priceText.setText(ss);
							
						}catch(Exception e){
							e.printStackTrace();
						}	
						
						try {

							// A JSON null pay_method_list is skipped. Entries are appended, so
							// payMethods keeps anything it already held.
							if(!activity.orderJson.getString("pay_method_list").equals(
									"null")){

								activity.payMethodArray = activity.orderJson.getJSONArray("pay_method_list");
								for (int i = 0; i < activity.payMethodArray.length(); i++) {
									JSONObject obj = (JSONObject) activity.payMethodArray.get(i);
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
							
							activity.beauticianJson = activity.orderJson.getJSONObject("beautician");

							activity.beauticianNameText.setText(activity.beauticianJson
									.getString("beautician_name"));
							activity.serviceCountText.setText("接单" + activity.beauticianJson.getString("service_count") + "次");
							
							Util.displayImage("http://images.example"+activity.beauticianJson.getString("avatar"), activity.avatarImage);
							activity.scoreText.setText("专业" + activity.beauticianJson.getString("profession_avg_grade") +"沟通" + activity.beauticianJson.getString("communication_avg_grade") +"守时" + activity.beauticianJson.getString("punctuality_avg_grade"));

							float starValue = (float) activity.beauticianJson.getDouble("grade");
							
							activity.showStarLevel(starValue);
							
							
							
							// layout4 is shown only after every beautician field and the star
							// level have been set without error.
							activity.findViewById(R.id.layout4).setVisibility(View.VISIBLE);
						}catch (Exception e){
							// leaves the beautician section hidden
						}
						
						// The payment section and payButton appear only when at least one
						// method was parsed. payButton then pays with the chosen method.
						if(activity.payMethods.size()>0){
							activity.findViewById(R.id.layout5).setVisibility(View.VISIBLE);
							
							activity.paymentAdapter = new PaymentAdapter(activity, activity.payMethods);
							activity.paymentListView.setAdapter(activity.paymentAdapter);
							activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
							activity.payButton.setVisibility(View.VISIBLE);
						activity.payButton.setOnClickListener(new PayMethodClickListener(this));
							
						}
						
					try {
						// When can_payment is 1, this replaces any listener set above, so
						// payButton retries through alertOrder instead of paying directly.
						if (activity.orderJson.getInt("can_payment")==1){
							activity.payButton.setVisibility(View.VISIBLE);
							
							
							activity.payButton.setOnClickListener(new PayRetryClickListener(this));
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					}

					// This switch runs inside the outer try. A missing order_status therefore also
					// skips the final platform_btn check.
					switch (activity.detailJson.getInt("order_status")) {
					case 25:
					case 22:
					case 10:
					case 11:
					case 12:
					case 13:
					case 24:
						// These statuses share one behaviour: cancelButton opens optionDialog.
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);

						activity.cancelButton.setVisibility(View.VISIBLE);
						activity.cancelButton
								.setOnClickListener(new ShowIssueDialogClickListener(this));

						break;
					// This status also shows completeButton, which confirms completion through
					// ConfirmOrderTask.
					case 21:
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);

						activity.cancelButton.setVisibility(View.VISIBLE);
						// Status 21 wires cancel to ShowReasonDialogClickListener, unlike the
						// group above, which uses the issue dialog.
						activity.cancelButton
								.setOnClickListener(new ShowReasonDialogClickListener(this));
						activity.completeButton.setVisibility(View.VISIBLE);

						activity.completeButton
								.setOnClickListener(new ConfirmOrderClickListener(this));
						break;
					// Status 27 shows only completeButton, which is wired to
					// CompleteOrderClickListener.
					case 27:
						activity.completeButton.setVisibility(View.VISIBLE);
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
						activity.completeButton
								.setOnClickListener(new CompleteOrderClickListener(this));
						break;
					// Status 30 shows only commentButton, which is wired to CommentClickListener.
					case 30:
						activity.commentButton.setVisibility(View.VISIBLE);
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
						activity.commentButton
								.setOnClickListener(new CommentClickListener(this));
						break;
					// Any other status adds no buttons, so only the payment buttons set earlier
					// may be visible.
					default:
						break;
					}
					
					// This check has the last word on platform_btn. For example, status 30 keeps
					// the bar because commentButton is visible. With none of the four buttons
					// visible, the bar becomes INVISIBLE and still keeps its space.
					if ((activity.payButton.getVisibility()==View.VISIBLE)||(activity.commentButton.getVisibility()==View.VISIBLE)||(activity.cancelButton.getVisibility()==View.VISIBLE)||(activity.completeButton.getVisibility()==View.VISIBLE)){
						activity.findViewById(R.id.platform_btn).setVisibility(View.VISIBLE);
				
					}else{
						activity.findViewById(R.id.platform_btn).setVisibility(View.INVISIBLE);
					}

					} catch (Exception e) {
						e.printStackTrace();
					}
					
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
