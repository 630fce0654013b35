/*
 * Opens BeauticianActivity from ServerDetailsActivity. The current serverDetails are passed
 * through the static RagdollApplication.mServerDetail rather than through an intent extra, so that
 * field is written before startActivity.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;

import com.galrovel.customized.RagdollApplication;

final class BeauticianOpenListener implements View.OnClickListener {
    BeauticianOpenListener(ServerDetailsActivity serverDetailsActivity) {
        this.activity = serverDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // If ServerDetailLoadTask has not delivered details yet, this copies whatever
        // serverDetails held before.
        RagdollApplication.mServerDetail = this.activity.serverDetails;
        this.activity.intent = new Intent(this.activity, BeauticianActivity.class);
        this.activity.startActivity(this.activity.intent);
    }

    final ServerDetailsActivity activity;
}
