/*
 * Builds an order from ConfirmationActivity's state, submits it in the background, and on success
 * opens Confirmation2Activity with the server's Result string. A single selected service goes
 * through GetSubmitOrder, while several go through GetSubmitMultiOrder with comma-joined ids. The
 * address and coordinates it sends are the ones ConfirmationAddressReceiver last stored on the
 * activity.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.model.SOrder;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmationSubmitTask extends AsyncTask {
    final ConfirmationActivity activity;

    ConfirmationSubmitTask(ConfirmationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        SOrder order = new SOrder();
        // user_id is read from saved settings on each run and also stored on the activity.
        activity.userId = Util.getString(activity, "user_id");
        order.setUser_id(activity.userId);
        order.setBeautician_id(activity.beautician.getBeautician_id());
        order.setOrder_source("2");
        order.setGoods_qty("1");
        // Date and time are joined by a vertical bar into one field, so "D" and "T" give "D|T".
        order.setAppointment_date(activity.selectedDate + "|" + activity.selectedTime);
        order.setCellphone(activity.Phonenumber.getText().toString());
        order.setCity_id(Util.getString(activity, "city_code"));
        // The detail line goes in address and the main line in lal_address.
        order.setAddress(activity.addressLine2);
        order.setLal_address(activity.addressLine1);
        order.setLng(activity.longitude);
        order.setLat(activity.latitude);
        String products = activity.serverList.get(0).getServer_id();
        if (activity.serverList.size() == 1) {
            order.setProducts(products);
            return YQClient.GetSubmitOrder(order, "");
        } else {
            // 多个服务以逗号拼接
            for (int i = 1; i < activity.serverList.size(); i++) {
                // For server ids 5, 7 and 9 the loop starts after the first id and builds "5,7,9".
                products += "," + activity.serverList.get(i).getServer_id();
            }
            order.setProducts(products);
            return YQClient.GetSubmitMultiOrder(order, "");
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        String json = (String) result;
        // Dismissed before parsing so the dialog closes on every outcome.
        activity.loadingDialog.dismiss();
        if (json != null && !json.equals("null")) {
            JSONObject jsonResult = null;
            Intent intent = null;
            try {
                jsonResult = new JSONObject(json);
                if (jsonResult.getInt("IsSuccess") == 1) {
                    String orderResult = jsonResult.getString("Result");
                    intent = new Intent(activity, Confirmation2Activity.class);
                    // Confirmation2Activity receives the order result as the "Result" string
                    // extra.
                    intent.putExtra("Result", orderResult);
                    activity.startActivity(intent);
                } else {
                    // An IsSuccess value other than 1 shows ErrorMsg and stays on this screen.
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
