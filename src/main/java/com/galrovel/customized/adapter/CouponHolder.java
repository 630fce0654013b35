/*
 * Caches a coupon row's amount, end-date and rule-name text views.
 */
package com.galrovel.customized.adapter;

import android.widget.TextView;

final class CouponHolder {
	public TextView amount;
	public TextView useEndDate;
	public TextView ruleName;
}
