/*
 * Cancel button of PreferentialActivity's binding dialog; it only dismisses the dialog.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class PreferentialDialogCancelListener implements View.OnClickListener {
    PreferentialDialogCancelListener(PreferentialActivity preferentialActivity) {
        this.activity = preferentialActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bindingDialog.dismiss();
    }

    final PreferentialActivity activity;
}
