/*
 * Row click handler that forwards a tap anywhere on a search row to the row's radio button.
 */
package com.galrovel.customized.adapter;

import android.view.View;

final class SearchRowClickListener implements View.OnClickListener {
	final SearchUserAdapter adapter;
	private final SearchUserViewHolder holder;

	SearchRowClickListener(final SearchUserAdapter adapter, final SearchUserViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// performClick runs the radio button's own click listener, so row taps and button taps
		// share one path.
		this.holder.radioButton.performClick();
	}

}
