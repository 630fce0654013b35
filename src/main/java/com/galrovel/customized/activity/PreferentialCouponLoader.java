/*
 * Supplies pages of the user's coupons, filtered by the activity's statusCode, to a
 * ListViewContral scroll loader for PreferentialActivity. doInBackground fetches one page and
 * returns a List of Coupon or the marker "Faild". onPostExecute appends every coupon to the
 * activity's shared coupons list with no amount filter, decides when paging stops and refreshes
 * couponAdapter.
 */
package com.galrovel.customized.activity;

import com.google.gson.Gson;
import com.galrovel.customized.model.Coupon;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.ListViewContral;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PreferentialCouponLoader implements ListViewContral.ScrollInterface {
    PreferentialCouponLoader(PreferentialActivity preferentialActivity) {
        this.activity = preferentialActivity;
    }

    @Override
    public final Object doInBackground(Integer n) {
        // A page number above 4 yields "Faild" without any request.
        if (n > 4) return "Faild";
        try {
            // statusCode is read at call time, so a tab change before this runs changes which
            // coupons are fetched; "30" is the page size checked in onPostExecute.
            String string = YQClient.GetUserCoupon(this.activity.userId, this.activity.statusCode, String.valueOf(n), "30");
            Gson gson = new Gson();
            if (string != null) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getInt("IsSuccess") == 1) {
                        List list = gson.fromJson(jSONObject.getString("Result"), new PreferentialCouponListType(this).getType());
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
        // All failure paths, including a null reply, IsSuccess not 1 and any exception, wait 500
        // ms here and return "Faild".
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
        for (Coupon coupon : (List<Coupon>)list) {
            this.activity.coupons.add(coupon);
        }
        // Paging stops once 40 coupons are held or a page returned fewer than 30; e.g. pages of 30
        // and 30 reach 60, so paging stops after the second page.
        if (this.activity.coupons.size() >= 40) {
            this.activity.listController.setHasDataServer(false);
        }
        if (list.size() < 30) {
            this.activity.listController.setHasDataServer(false);
        }
        // The adapter receives the whole accumulated list.
        this.activity.couponAdapter.uplist(this.activity.coupons);
        this.activity.couponAdapter.notifyDataSetChanged();
    }

    final PreferentialActivity activity;
}
