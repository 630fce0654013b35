/*
 * Opens the details screen for one row of a beautician's server list. On click it puts the row's
 * server into an application-wide static field, then starts the details activity with a "From"
 * extra set to "BeauticianServerList".
 */
package com.galrovel.customized.adapter;

import android.content.Intent;
import android.view.View;

import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.activity.ServerDetailsActivity;

final class BeauticianServerClickListener implements View.OnClickListener {
	private final int position;
	final BeauticianServerAdapter owner;

	BeauticianServerClickListener(BeauticianServerAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The intent carries no server, so this static field is the only value handed over here;
		// position must still index into servers when the click happens.
		RagdollApplication.mServer = owner.servers.get(position);
		Intent intent = new Intent(owner.context,
				ServerDetailsActivity.class);
		intent.putExtra("From", "BeauticianServerList");
		owner.context.startActivity(intent);
	}
}
