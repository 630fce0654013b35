/*
 * Click handler that closes the more screen's dialog and nothing else; it matches
 * CancelDialogListener line for line.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final MoreActivity activity;

    DismissDialogListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
