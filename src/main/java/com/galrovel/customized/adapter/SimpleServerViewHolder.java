/*
 * Caches the name, price, time and brief text views of a short service row.
 */
package com.galrovel.customized.adapter;

import android.widget.TextView;

final class SimpleServerViewHolder {

	public TextView name;
	
	public TextView price;
	
	public TextView serviceTime;
	
	public TextView brief;
}
