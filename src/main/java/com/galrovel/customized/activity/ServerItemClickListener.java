/*
 * Item click handler attached to a list in ServerActivity; it looks up the adapter item at the
 * tapped position.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

final class ServerItemClickListener implements AdapterView.OnItemClickListener {
    ServerItemClickListener(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // The clicked item is fetched but not used.
        adapterView.getAdapter().getItem(n);
    }

    final ServerActivity activity;
}
