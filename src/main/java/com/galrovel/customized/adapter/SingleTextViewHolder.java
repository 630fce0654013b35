package com.galrovel.customized.adapter;

import android.widget.TextView;

/**
 * Caches the only text view of a row.
 */
final class SingleTextViewHolder {
	public TextView text;
}
