/*
 * Cancel button of Preferential2Activity's binding dialog; it only dismisses the dialog.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class Preferential2DialogCancelListener implements View.OnClickListener {
    Preferential2DialogCancelListener(Preferential2Activity preferential2Activity) {
        this.activity = preferential2Activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bindingDialog.dismiss();
    }

    final Preferential2Activity activity;
}
