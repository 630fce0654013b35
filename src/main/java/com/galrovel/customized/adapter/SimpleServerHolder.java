/*
 * Groups a row's name and price text views, with no image or checkbox.
 */
package com.galrovel.customized.adapter;

import android.widget.TextView;

final class SimpleServerHolder {

	public TextView name;
	public TextView price;

}
