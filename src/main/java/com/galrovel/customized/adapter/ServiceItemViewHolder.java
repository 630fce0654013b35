package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a generic service row. Any field never assigned stays null.
 */
final class ServiceItemViewHolder {
	public TextView title;
	public TextView subtitle;
	public TextView detail;
	public TextView extra;
	public TextView status;
	public TextView label;
	public ImageView image;
	public ImageView icon;
	public CheckBox checkBox;
}
