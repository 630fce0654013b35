/*
 * Holds one payment row's icon, title and checkbox views; PaymentCheckClickListener ticks the
 * checkbox.
 */
package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class PaymentViewHolder {

	public ImageView iconView;
	public TextView titleView;
	public CheckBox checkBox;

}
