package com.galrovel.customized.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * The order button of a ServerAdapter row. A button in a row takes the touch from the row, so
 * the button does what tapping the row does: it finds the list showing this adapter and the
 * row's position there, and clicks that row, which opens the service's details.
 */
final class ServerOrderClickListener implements View.OnClickListener {
	final ServerAdapter adapter;

	ServerOrderClickListener(ServerAdapter serverAdapter) {
		this.adapter = serverAdapter;
	}

	@Override
	public final void onClick(View v) {
		for (View view = v; view.getParent() instanceof View; view = (View) view.getParent()) {
			if (view.getParent() instanceof AdapterView
					&& ((AdapterView<?>) view.getParent()).getAdapter() == adapter) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				if (position != AdapterView.INVALID_POSITION) {
					list.performItemClick(view, position, adapter.getItemId(position));
				}
				return;
			}
		}
	}
}
