/*
 * Server-list click handler that resolves taps against a list captured at construction instead of
 * the activity's current serverList. It stores the chosen Server in RagdollApplication.mServer and
 * starts ServerDetailsActivity with "From" = "ServerList", applying the slide transition on the
 * parent activity.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Server;

import java.util.List;

final class ServerListItemListener implements AdapterView.OnItemClickListener {
    private final List servers;

    ServerListItemListener(ServerActivity serverActivity, List list) {
        this.activity = serverActivity;
        this.servers = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // The cast requires the captured list to hold Server objects; if the activity later swaps
        // lists, this listener still indexes the old one.
        RagdollApplication.mServer = (Server)this.servers.get(n);
        Intent intent = new Intent(this.activity, ServerDetailsActivity.class);
        intent.putExtra("From", "ServerList");
        this.activity.startActivity(intent);
        this.activity.getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    final ServerActivity activity;
}
