/*
 * Groups one row's name and address text views under named fields.
 */
package com.galrovel.customized.adapter;

import android.widget.TextView;

final class PoiHolder {
	public TextView name;
	public TextView address;
}
