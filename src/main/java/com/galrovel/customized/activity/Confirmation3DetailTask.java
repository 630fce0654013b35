/*
 * Loads the order detail for Confirmation3Activity in the background and fills the screen from it
 * on the UI thread. It stores the Result object, its order, coupon list, service list and
 * pay-method list on the activity. Confirmation3CouponReceiver computes totals from the orderJson
 * set here. The pay-method list feeds the adapter whose choices Confirmation3PaymentTask later
 * submits.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.adapter.PaymentAdapter;
import com.galrovel.customized.model.Pay_Method;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class Confirmation3DetailTask extends AsyncTask {
    final Confirmation3Activity activity;

    Confirmation3DetailTask(Confirmation3Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Log.e("COnfirmation3Activity", "order_id=" + activity.orderId);
        // Returns the raw response text, which onPostExecute parses.
        return YQClient.OrderDetail(activity.orderId);
    }

    @Override
    protected void onPostExecute(Object result) {
        String json = (String) result;
        // Dismissed before parsing so the dialog closes on every outcome, including a null
        // response or bad JSON.
        activity.progressDialog.dismiss();
        if (json != null && !json.equals("null")) {
            JSONObject jsonResult = null;
            try {
                jsonResult = new JSONObject(json);
                if (jsonResult.getInt("IsSuccess") == 1) {
                    activity.beauticianInfo = jsonResult.getJSONObject("Result");
                    activity.orderJson = activity.beauticianInfo.getJSONObject("order");
                    // 优惠券列表
                    try {
                        // The coupon list has its own try, so a missing or malformed coupon_list
                        // only affects the coupon label and the rest of the screen still loads.
                        activity.couponList = activity.beauticianInfo.getJSONArray("coupon_list");
                        if (activity.couponList != null && activity.couponList.length() > 0) {
                            // 有优惠券
                            activity.couponSelectText.setText("请选择优惠券");
                        } else {
                            // 无优惠券
                            activity.couponSelectText.setText("不使用优惠券");
                            // With no coupons the coupon label stops responding to taps.
                            activity.couponSelectText.setOnClickListener(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 服务列表
                    activity.serviceArray = activity.beauticianInfo.getJSONArray("server_list");
                    // 支付列表
                    activity.paymentArray = activity.beauticianInfo.getJSONArray("pay_method_list");
                    // 预约时间
                    activity.appointmentDateText.setText(activity.orderJson.getString("appointment_date"));
                    // 手机号
                    activity.cellphoneText.setText(activity.orderJson.getString("cellphone"));
                    // 地址
                    String address = activity.orderJson.getString("address");
                    // If the detail address is empty or the literal "null", only lal_address
                    // shows; otherwise the two are joined with a comma, so "A" and "B" give "A,B".
                    if (address.equals("null") || "".equals(address)) {
                        activity.addressText.setText(activity.orderJson.getString("lal_address"));
                    } else {
                        activity.addressText.setText(activity.orderJson.getString("lal_address") + "," + address);
                    }
                    // 总价
                    activity.totalText.setText("￥" + activity.orderJson.getString("order_amount"));
                    // 服务
                    activity.serviceJson = activity.serviceArray.getJSONObject(0);
                    // Only the first entry of server_list is shown; an empty list makes
                    // getJSONObject throw, and the rest of the screen is left unfilled.
                    activity.serviceNameText.setText(activity.serviceJson.getString("product_name"));
                    SpannableString spannableString = new SpannableString("￥" + activity.serviceJson.getString("sale_price"));
                    // Colours only the currency sign, the character range 0 to 1, and leaves the
                    // price digits in the view's own colour.
                    spannableString.setSpan(new ForegroundColorSpan(0xffd91a83), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.salePriceText.setText(spannableString);
                    // 支付
                    for (int i = 0; i < activity.paymentArray.length(); i++) {
                        // Each pay method becomes a Pay_Method appended to activity.payMethods,
                        // which this task does not clear.
                        JSONObject o = (JSONObject) activity.paymentArray.get(i);
                        Pay_Method p = new Pay_Method();
                        p.setImage(o.getString("image"));
                        p.setPay_method(o.getString("pay_method"));
                        p.setPay_name(o.getString("pay_name"));
                        p.setPay_type(o.getString("pay_type"));
                        activity.payMethods.add(p);
                    }
                    // The adapter is built after the loop so it wraps the filled list.
                    activity.paymentAdapter = new PaymentAdapter(activity, activity.payMethods);
                    activity.listView.setAdapter(activity.paymentAdapter);
                } else {
                    // An IsSuccess value other than 1 shows the server's ErrorMsg and leaves the
                    // screen unfilled.
                    LocalUtils.showToast(activity, jsonResult.getString("ErrorMsg"));
                }
            } catch (JsonSyntaxException e1) {
                e1.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
