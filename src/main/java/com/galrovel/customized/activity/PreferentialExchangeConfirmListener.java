/*
 * Confirm button of PreferentialActivity's binding dialog. It passes the entered code to
 * exchangeCoupon and closes the dialog, or shows a fixed prompt toast when the field is empty.
 */
package com.galrovel.customized.activity;

import android.view.View;

import com.galrovel.customized.utils.LocalUtils;

final class PreferentialExchangeConfirmListener implements View.OnClickListener {
    PreferentialExchangeConfirmListener(PreferentialActivity preferentialActivity) {
        this.activity = preferentialActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only emptiness is checked, so whitespace-only input is passed on unchanged.
        if (this.activity.bindingDialog.getEdittv().getText().toString().length() > 0) {
            this.activity.exchangeCoupon(this.activity.bindingDialog.getEdittv().getText().toString());
            this.activity.bindingDialog.dismiss();
            return;
        }
        LocalUtils.showToast(this.activity, "\u8bf7\u8f93\u5165\u5151\u6362\u7801\uff01");
    }

    final PreferentialActivity activity;
}
