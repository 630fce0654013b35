/*
 * Handles payment messages for the order details screen. A message whose what is 2 carries a
 * Boolean and shows the failure toast when it is false. A message whose what is 1 carries a raw
 * result string that PayResult parses, and its status picks one of three outcomes. Any other what
 * value is ignored.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrovel.customized.PayResult;
import com.galrovel.customized.R;

final class PaymentResultHandler extends Handler {

    final OrderDetailsActivity activity;

    PaymentResultHandler(OrderDetailsActivity orderdetailsactivity) {
        super();
        activity = orderdetailsactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        PayResult payresult;
        String s;
        switch (message.what) {
        case 2:
            if (!((Boolean) message.obj).booleanValue())
                Toast.makeText(activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
            break;

        case 1:
            payresult = new PayResult((String) message.obj);
            s = payresult.getResultStatus();
            // Status "9000" opens PayResultsActivity with the displayed total text and the order
            // id. "8000" shows a toast different from the failure one. Any other status, including
            // null, shows the failure toast.
            if (TextUtils.equals(s, "9000")){
                Intent intent = new Intent(activity, PayResultsActivity.class);
                intent.putExtra("Total", activity.totalText.getText().toString());
                intent.putExtra("order_id", activity.orderId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            } else
            if (TextUtils.equals(s, "8000"))
                Toast.makeText(activity, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
