package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a row's title and checkbox so recycled rows skip findViewById.
 */
final class TextCheckViewHolder {
	public TextView title;
	
	public CheckBox checkBox;
}
