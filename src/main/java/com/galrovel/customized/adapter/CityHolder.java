/*
 * Caches the single text view of one city row.
 */
package com.galrovel.customized.adapter;

import android.widget.TextView;

final class CityHolder {
	public TextView text;
}
