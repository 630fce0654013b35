/*
 * Dismisses whichever dialog delivered the click; the button index and the stored HomeActivity are
 * not used, so any button can share this listener.
 */
package com.galrovel.customized.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final HomeActivity activity;

    DismissDialogClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
