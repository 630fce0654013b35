/*
 * Caches an address row's text view and checkbox so a reused row skips view lookups.
 */
package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class AddressHolder {
	public TextView text;
	
	public CheckBox checkBox;
}
