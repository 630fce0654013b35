/*
 * Listens for the "coupon_id" broadcast and applies the chosen coupon to Confirmation3Activity. It
 * stores the coupon id for the payment request, updates the coupon label and recomputes the
 * displayed total. The total comes from the orderJson that Confirmation3DetailTask filled.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

final class Confirmation3CouponReceiver extends BroadcastReceiver {
    final Confirmation3Activity activity;

    Confirmation3CouponReceiver(Confirmation3Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("coupon_id".equals(intent.getAction())) {
            // This id is what Confirmation3PaymentTask sends as couponId.
            activity.couponId = intent.getStringExtra("coupon_id");
            // An empty id means no coupon, so the label falls back to the prompt.
            if ("".equals(activity.couponId)) {
                activity.couponSelectText.setText("请选择优惠券");
            } else {
                activity.couponSelectText.setText("-" + intent.getStringExtra("coupon_amount"));
            }
            try {
                // The total drops only when the order amount reaches the coupon's minimum. For
                // example, order 100, minimum 80 and coupon 20 show "￥80.0"; otherwise it goes
                // back to the order amount.
                if (Float.parseFloat(intent.getStringExtra("min_amount")) <= Float.parseFloat(activity.orderJson.getString("order_amount"))) {
                    // 总价
                    activity.totalText.setText("￥" + (Float.parseFloat(activity.orderJson.getString("order_amount")) - Float.parseFloat(intent.getStringExtra("coupon_amount"))));
                } else {
                    // Below the minimum the total resets to order_amount. Both branches start from
                    // order_amount, so picking another coupon never subtracts a second discount.
                    activity.totalText.setText("￥" + activity.orderJson.getString("order_amount"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
