package com.galrovel.customized.adapter;

import android.widget.TextView;

/**
 * Caches three text views of one row.
 */
final class TripleTextViewHolder {
	public TextView first;
	public TextView second;
	public TextView third;
}
