/*
 * Closes HomeActivity's spinnerDialog when any row is tapped; position, id and the row view are
 * not read, so every row closes it alike.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

final class DismissItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HomeActivity activity;

    DismissItemClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.spinnerDialog.dismiss();
    }
}
