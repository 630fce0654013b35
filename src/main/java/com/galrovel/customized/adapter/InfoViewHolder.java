package com.galrovel.customized.adapter;

import android.widget.TextView;

/**
 * Caches three text views of one info row.
 */
final class InfoViewHolder {
	public TextView first;
	public TextView second;
	public TextView third;
}
