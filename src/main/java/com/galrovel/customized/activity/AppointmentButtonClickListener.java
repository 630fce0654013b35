/*
 * Opens AppointmentActivity from BeauticianActivity on a click, with no extras attached.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;

final class AppointmentButtonClickListener implements View.OnClickListener {
	final BeauticianActivity activity;

	AppointmentButtonClickListener(BeauticianActivity beauticianactivity) {
		super();
		activity = beauticianactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, AppointmentActivity.class);
		activity.startActivity(intent);
	}
}
