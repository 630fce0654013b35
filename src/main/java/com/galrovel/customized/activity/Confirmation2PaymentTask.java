/*
 * Submits payment for the current order in the background and, when the server accepts it,
 * branches on the globally selected pay method. Codes 10 and 30 go straight to PayResultsActivity.
 * Code 21 hands the returned Result string to Confirmation2AlipayRunnable on a new thread. Code 25
 * hands it to Confirmation2WxPayRunnable unless the server answered "notneedpay". The runnables
 * report back through activity.handler, and RagdollApplication.mPay_Method must be set before
 * execute because both doInBackground and onPostExecute read it.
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

final class Confirmation2PaymentTask extends AsyncTask {

    /**
     * Owning screen that supplies orderId, couponId, totalText and progressDialog; the runnables
     * also reach the activity's handler and wxApi through this field.
     */
    final Confirmation2Activity activity;

    Confirmation2PaymentTask(Confirmation2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Runs on the worker thread and returns the raw response text, which onPostExecute parses
        // on the UI thread.
        return YQClient.OrderPayment(activity.orderId, RagdollApplication.mPay_Method.getPay_type(), RagdollApplication.mPay_Method.getPay_method(), activity.couponId);
    }

    @Override
    protected void onPostExecute(Object result) {
        String json = (String) result;
        // The dialog is dismissed first so it closes even when the response is null or fails to
        // parse.
        activity.progressDialog.dismiss();
        // A null or literal "null" response is dropped without any message to the user.
        if (json != null && !json.equals("null")) {
            JSONObject jsonResult = null;
            Intent intent = null;
            try {
                jsonResult = new JSONObject(json);
                if (jsonResult.getInt("IsSuccess") == 1) {
                    String data = jsonResult.getString("Result");
                    // The branch is chosen by the stored pay method, not by anything in the
                    // response.
                    switch (Integer.parseInt(RagdollApplication.mPay_Method.getPay_method())) {
                        case 10:
                        case 30:
                            intent = new Intent(activity, PayResultsActivity.class);
                            // Passes the displayed total text, including its currency sign, so the
                            // result screen shows what the user saw.
                            intent.putExtra("Total", activity.totalText.getText().toString());
                            intent.putExtra("order_id", activity.orderId);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            break;
                        case 21:// 支付宝支付
                            final Confirmation2AlipayRunnable alipayRun = new Confirmation2AlipayRunnable(this, data);
                            Thread alipayThread = new Thread(alipayRun);
                            alipayThread.start();
                            break;
                        case 25:// 微信支付
                            // For "notneedpay" the result screen opens and the method returns
                            // without starting WeChat.
                            if (data.equals("notneedpay")) {
                                intent = new Intent(activity, PayResultsActivity.class);
                                intent.putExtra("Total", activity.totalText.getText().toString());
                                intent.putExtra("order_id", activity.orderId);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                return;
                            }
                            try {
                                // An empty Result leaves WeChat with no payment parameters, so the
                                // user gets a server-error toast instead.
                                if (data != null && data.length() > 0) {
                                    final Confirmation2WxPayRunnable wxRun = new Confirmation2WxPayRunnable(this, data);
                                    Thread payThread = new Thread(wxRun);
                                    payThread.start();
                                } else {
                                    Log.d("PAY_GET_TOKEN", "服务器请求错误");
                                    Toast.makeText(activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.e("TASK_GET_TOKEN", "异常：" + e.getMessage());
                                Toast.makeText(activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:

                            break;
                    }
                } else {
                    // An IsSuccess value other than 1 shows the server's ErrorMsg and starts no
                    // payment.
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
