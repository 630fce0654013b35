/*
 * Opens ServerDetailsActivity for a tapped row of the list bound by ServerListLoadTask. The tapped
 * Server is published through the static RagdollApplication.mServer, which ServerDetailLoadTask
 * reads, and the intent carries "From" = "ServerList".
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;

final class ServerListItemClickListener implements AdapterView.OnItemClickListener {
    ServerListItemClickListener(ServerListLoadTask serverListLoadTask) {
        this.listTask = serverListLoadTask;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // Resolves the tap against the activity's serverList, which each ServerListLoadTask result
        // replaces, so the most recent load is used.
        RagdollApplication.mServer = this.listTask.activity.serverList.get(n);
        this.listTask.activity.intent = new Intent(this.listTask.activity, ServerDetailsActivity.class);
        this.listTask.activity.intent.putExtra("From", "ServerList");
        this.listTask.activity.startActivity(this.listTask.activity.intent);
        // Requires the activity to be embedded in a parent, because getParent() is null for a
        // top-level activity.
        this.listTask.activity.getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    final ServerListLoadTask listTask;
}
