/*
 * Reacts to the coupon_id broadcast for Confirmation2Activity. It stores the chosen coupon id and
 * updates the coupon row text. It then works out the total again from orderInfo's order_amount and
 * the intent's coupon_amount and min_amount extras.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

final class CouponReceiver extends BroadcastReceiver
{
  final Confirmation2Activity activity;

  CouponReceiver(Confirmation2Activity paramConfirmation2Activity)
  {
    this.activity = paramConfirmation2Activity;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if ("coupon_id".equals(paramIntent.getAction()))
    {
      this.activity.couponId = paramIntent.getStringExtra("coupon_id");
      // An empty id means no coupon is chosen, and it is stored as "0" instead.
      if ("".equals(this.activity.couponId))
      {
        this.activity.couponSelectText.setText("请选择优惠券");
        this.activity.couponId = "0";
      }
      else
      {
        this.activity.couponSelectText.setText("-" + paramIntent.getStringExtra("coupon_amount"));
      }
      // A non-numeric amount throws NumberFormatException, which leaves the total text as it was.
      // JSONException from orderInfo is handled the same way.
      try
      {
        // The total drops only when order_amount reaches the coupon's min_amount. For example,
        // order 100 with a 20 coupon and min 50 shows "￥80.0"; otherwise it goes back to
        // order_amount.
        if (Float.parseFloat(paramIntent.getStringExtra("min_amount")) <= Float.parseFloat(this.activity.orderInfo.getString("order_amount")))
          this.activity.totalText.setText("￥" + (Float.parseFloat(this.activity.orderInfo.getString("order_amount")) - Float.parseFloat(paramIntent.getStringExtra("coupon_amount"))));
        else
          this.activity.totalText.setText("￥" + this.activity.orderInfo.getString("order_amount"));
      }
      catch (NumberFormatException localNumberFormatException)
      {
        localNumberFormatException.printStackTrace();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
  }
}
