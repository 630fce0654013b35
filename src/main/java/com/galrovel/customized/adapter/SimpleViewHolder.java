/*
 * Holds the single TextView of a simple list row.
 */
package com.galrovel.customized.adapter;

import android.widget.TextView;

final class SimpleViewHolder {

	public TextView textView;

}
