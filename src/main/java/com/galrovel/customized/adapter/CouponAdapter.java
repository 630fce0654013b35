/*
 * Shows each Coupon as a read-only row with its amount after the currency sign, its end-of-use
 * date and its rule name. Row views are cached in a CouponHolder tagged on the view, and uplist
 * only replaces the list reference.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Coupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private Context context;
	private List<Coupon> coupons;

	public CouponAdapter(Context context, List<Coupon> coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		// The list must not be null, because getCount calls size on it directly.
		return coupons.size();
	}

	@Override
	public Coupon getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		CouponHolder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.coupon_list_item,null);
			holder = new CouponHolder();
			holder.amount = (TextView) contentView.findViewById(R.id.amount);
			holder.useEndDate = (TextView) contentView.findViewById(R.id.use_end_date);
			holder.ruleName = (TextView) contentView.findViewById(R.id.rule_name);
			contentView.setTag(holder);
		} else {
			holder = (CouponHolder) contentView.getTag();
		}
		Coupon coupon = coupons.get(position);
		holder.amount.setText("￥" + coupon.getCoupon_amount());
		// The end date is shown as the model's text, with no formatting here.
		holder.useEndDate.setText(coupon.getUse_end_date());
		holder.ruleName.setText(coupon.getCoupon_rule_name());
		return contentView;
	}

	public void uplist(List<Coupon> trecords) {
		this.coupons = trecords;
	}
}
