/*
 * Handles payment outcome messages for Confirmation2Activity. what 1 carries a result string read
 * through PayResult. Status 9000 opens PayResultsActivity with the shown total and order_id, 8000
 * shows a pending toast, and any other status shows a failure toast. what 2 carries a Boolean and
 * shows the failure toast only when it is false; other what values are ignored.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrovel.customized.PayResult;
import com.galrovel.customized.R;

final class PayResultHandler extends Handler
{
  final Confirmation2Activity activity;

  PayResultHandler(Confirmation2Activity paramConfirmation2Activity)
  {
    this.activity = paramConfirmation2Activity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      {
        PayResult localPayResult = new PayResult((String)paramMessage.obj);
        String str = localPayResult.getResultStatus();
        if (TextUtils.equals(str, "9000"))
        {
          Intent localIntent = new Intent(this.activity, PayResultsActivity.class);
          // Total is passed as the displayed text, with the currency sign, not as a number.
          localIntent.putExtra("Total", this.activity.totalText.getText().toString());
          localIntent.putExtra("order_id", this.activity.orderId);
          this.activity.startActivity(localIntent);
          this.activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
          break;
        }
        if (TextUtils.equals(str, "8000"))
        {
          Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
          break;
        }
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
        break;
      }
    case 2:
      if (!((Boolean)paramMessage.obj).booleanValue())
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
  }
}
