/*
 * Closes HomeActivity's complaintDialog on any click; the clicked view is not read, so every view
 * it is attached to behaves the same.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    DismissClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public final void onClick(View view) {
        activity.complaintDialog.dismiss();
    }
}
