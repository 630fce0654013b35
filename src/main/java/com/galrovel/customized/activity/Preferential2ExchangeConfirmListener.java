/*
 * Confirm button of Preferential2Activity's binding dialog. It passes the entered code to
 * exchangeCoupon and closes the dialog, or shows a fixed prompt toast when the field is empty.
 */
package com.galrovel.customized.activity;

import android.view.View;

import com.galrovel.customized.utils.LocalUtils;

final class Preferential2ExchangeConfirmListener implements View.OnClickListener {
    Preferential2ExchangeConfirmListener(Preferential2Activity preferential2Activity) {
        this.activity = preferential2Activity;
    }

    @Override
    public final void onClick(View view) {
        // Only emptiness is checked, so whitespace-only input is passed on unchanged.
        if (this.activity.bindingDialog.getEdittv().getText().toString().length() > 0) {
            this.activity.exchangeCoupon(this.activity.bindingDialog.getEdittv().getText().toString());
            this.activity.bindingDialog.dismiss();
            return;
        }
        LocalUtils.showToast(this.activity, "\u8f93\u5165\u4f18\u60e0\u5238\u7f16\u53f7!");
    }

    final Preferential2Activity activity;
}
