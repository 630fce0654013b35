/*
 * Groups one row's views under named fields: six text views, two image views and a checkbox.
 */
package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one row of BeauticianServerAdapter.
 */
final class ServerHolder {
	public TextView name;
	public TextView promotion;
	public TextView newOrderTag;
	public TextView priceLabel;
	public TextView price;
	public TextView serviceTime;
	public ImageView image;
	public ImageView icon;
	public CheckBox checkBox;
}
