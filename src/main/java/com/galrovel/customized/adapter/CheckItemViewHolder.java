package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a row's title, detail text and checkbox.
 */
final class CheckItemViewHolder {
	public TextView title;
	public TextView detail;
	public CheckBox checkBox;
}
