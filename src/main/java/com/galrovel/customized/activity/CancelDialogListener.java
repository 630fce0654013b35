/*
 * Click handler that only dismisses the more screen's shared dialog and changes no other state.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final MoreActivity activity;

    CancelDialogListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
