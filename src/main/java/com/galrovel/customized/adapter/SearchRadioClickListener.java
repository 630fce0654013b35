/*
 * Radio click handler that keeps one checked row in the adapter's checkedStates map and announces
 * the choice: it resets every entry to false, stores this row's checked state, refreshes the list
 * and broadcasts a "Donations" intent carrying the position.
 */
package com.galrovel.customized.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

final class SearchRadioClickListener implements View.OnClickListener {
	final SearchUserAdapter adapter;
	private final int position;
	private final RadioButton button;

	SearchRadioClickListener(final SearchUserAdapter adapter, final int position, final RadioButton button) {
		this.adapter = adapter;
		this.position = position;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		for (String key : this.adapter.checkedStates.keySet()) {
			this.adapter.checkedStates.put(key, false);
		}
		// Keys are positions as strings, so position 3 is stored under "3"; a row never clicked
		// has no key.
		this.adapter.checkedStates.put(String.valueOf(this.position), this.button.isChecked());
		this.adapter.notifyDataSetChanged();
		Intent intent = new Intent("Donations");
		intent.putExtra("position" , this.position);
		this.adapter.context.sendBroadcast(intent);
	}
}
