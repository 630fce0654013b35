package com.galrovel.customized.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a coupon row's amount, rule name and checkbox.
 */
final class Coupon2Holder {
	public TextView amount;
	public TextView ruleName;
	public CheckBox checkBox;
}
