/*
 * Handles payment outcomes on Confirmation3Activity's handler: code 1 carries an Alipay result
 * string, and code 2 carries the Boolean returned by WeChat's sendReq. An Alipay status of 9000
 * opens PayResultsActivity with the shown total and order id, while any other status only shows a
 * toast.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrovel.customized.PayResult;
import com.galrovel.customized.R;

final class Confirmation3PayHandler extends Handler {
    final Confirmation3Activity activity;

    Confirmation3PayHandler(Confirmation3Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PayResult payResult = null;
        Intent intent = null;
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:

                // PayResult wraps the raw string from Confirmation3AlipayRunnable, and only its
                // resultStatus is checked.
                payResult = new PayResult((String) msg.obj);

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    intent = new Intent(activity, PayResultsActivity.class);
                    intent.putExtra("Total", activity.totalText.getText().toString());
                    intent.putExtra("order_id", activity.orderId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case 2:
                // A true sendReq result does nothing here; only false shows the failure toast.
                if (!(Boolean) msg.obj) {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
