/*
 * Handles a tap on a coupon in PreferentialActivity while a payment is in progress. It broadcasts
 * the coupon's id, minimum amount, amount and rule name under the action "coupon_id", then closes
 * with a slide-out animation. When RagdollApplication.isPay is false, the tap does nothing.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;

final class PreferentialCouponSelectListener implements AdapterView.OnItemClickListener {
    PreferentialCouponSelectListener(PreferentialActivity preferentialActivity) {
        this.activity = preferentialActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        if (RagdollApplication.isPay) {
            Intent intent = new Intent("coupon_id");
            // Position n indexes the activity's coupons list, which the loader feeds to
            // couponAdapter, so the two must stay in step.
            intent.putExtra("coupon_id", this.activity.coupons.get(n).getCoupon_id());
            intent.putExtra("min_amount", this.activity.coupons.get(n).getMin_amount());
            intent.putExtra("coupon_amount", this.activity.coupons.get(n).getCoupon_amount());
            intent.putExtra("coupon_rule_name", this.activity.coupons.get(n).getCoupon_rule_name());
            this.activity.sendBroadcast(intent);
            this.activity.finish();
            this.activity.overridePendingTransition(0, R.anim.base_slide_right_out);
            return;
        }
    }

    final PreferentialActivity activity;
}
