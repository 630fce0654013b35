/*
 * Opens ConfirmationActivity for a tapped beautician, storing the tapped entry in
 * RagdollApplication.mBeautician and marking the source with the extra "BeauticianActivty".
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Beautician;

final class BeauticianItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final BeauticianLoader loader;

	BeauticianItemClickListener(BeauticianLoader beauticianloader) {
		super();
		loader = beauticianloader;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(loader.activity, ConfirmationActivity.class);
		intent.putExtra("FromActivity", "BeauticianActivty");
		// The position indexes activity.beauticians, the same list BeauticianLoader hands to the
		// adapter.
		RagdollApplication.mBeautician = (Beautician) loader.activity.beauticians
				.get(i);
		loader.activity.startActivity(intent);
		loader.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
