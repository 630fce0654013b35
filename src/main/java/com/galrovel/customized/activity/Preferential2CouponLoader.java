/*
 * Supplies pages of the user's coupons to a ListViewContral scroll loader for
 * Preferential2Activity, keeping only coupons usable for the activity's orderAmount.
 * doInBackground fetches one page and returns either a List of Coupon or the marker string
 * "Faild". onPostExecute appends the qualifying coupons to the activity's shared coupons list,
 * tells listController when to stop paging and refreshes couponAdapter.
 */
package com.galrovel.customized.activity;

import com.google.gson.Gson;
import com.galrovel.customized.model.Coupon;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.ListViewContral;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class Preferential2CouponLoader implements ListViewContral.ScrollInterface {
    Preferential2CouponLoader(Preferential2Activity preferential2Activity) {
        this.activity = preferential2Activity;
    }

    @Override
    public final Object doInBackground(Integer n) {
        // A page number above 4 yields "Faild" without any request.
        if (n > 4) return "Faild";
        try {
            // Sends the fixed "1", the page number as text and the fixed "30"; that 30 matches the
            // short-page check in onPostExecute.
            String string = YQClient.GetUserCoupon(this.activity.userId, "1", String.valueOf(n), "30");
            Gson gson = new Gson();
            if (string != null) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getInt("IsSuccess") == 1) {
                        List list = gson.fromJson(jSONObject.getString("Result"), new Preferential2CouponListType(this).getType());
                        Thread.sleep(500);
                        return list;
                    }
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Every failure path (null reply, IsSuccess not 1, bad JSON or any other exception) lands
        // here, waits 500 ms like the success path and returns "Faild".
        try {
            Thread.sleep(500);
        } catch (InterruptedException interruptedException) {
        }
        return "Faild";
    }

    @Override
    public final void onPostExecute(Object object) {
        if (object == null || object.equals("Faild")) return;
        List list = (List)object;
        // Only coupons usable for the current order amount are listed.
        for (Coupon coupon : (List<Coupon>)list) {
            // min_amount is parsed as a double: with orderAmount 100, a coupon with "80" is kept
            // and one with "120" is dropped. A non-numeric min_amount throws NumberFormatException
            // here.
            if (this.activity.orderAmount >= Double.valueOf(coupon.getMin_amount())) {
                this.activity.coupons.add(coupon);
            }
        }
        // Paging stops once 40 coupons are held or a page returned fewer than 30 items; the 40
        // counts only kept coupons, the 30 counts the raw page.
        if (this.activity.coupons.size() >= 40) {
            this.activity.listController.setHasDataServer(false);
        }
        if (list.size() < 30) {
            this.activity.listController.setHasDataServer(false);
        }
        // The adapter receives the whole accumulated list, not just this page.
        this.activity.couponAdapter.uplist(this.activity.coupons);
        this.activity.couponAdapter.notifyDataSetChanged();
    }

    final Preferential2Activity activity;
}
