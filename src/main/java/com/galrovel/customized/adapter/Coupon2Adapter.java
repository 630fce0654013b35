/*
 * Lists coupons for picking one, showing amount, rule name and a checkbox. The box is ticked only
 * on the coupon whose id equals the couponId given at construction. That id stays fixed for the
 * adapter's life, because uplist replaces the coupons but keeps it.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Coupon;

import java.util.List;

public class Coupon2Adapter extends BaseAdapter {

	private Context context;
	private List<Coupon> coupons;
	private String couponId;

	/**
	 * couponId must not be null, because getView calls equals on it, while a coupon with a null id
	 * simply shows unticked.
	 */
	public Coupon2Adapter(Context context, List<Coupon> coupons, String couponId) {
		this.context = context;
		this.coupons = coupons;
		this.couponId = couponId;
	}

	@Override
	public int getCount() {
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
		Coupon2Holder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.coupon2_list_item,null);
			holder = new Coupon2Holder();
			holder.amount = (TextView) contentView.findViewById(R.id.amount);
			holder.checkBox = (CheckBox) contentView.findViewById(R.id.cb);
			holder.ruleName = (TextView) contentView.findViewById(R.id.rule_name);
			contentView.setTag(holder);
		} else {
			holder = (Coupon2Holder) contentView.getTag();
		}
		Coupon coupon = coupons.get(position);
		holder.amount.setText("￥" + coupon.getCoupon_amount());
		holder.ruleName.setText(coupon.getCoupon_rule_name());
		// Both branches set the box, so a recycled checkbox never keeps the tick from the row it
		// showed before.
		if(couponId.equals(coupon.getCoupon_id())){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		return contentView;
	}

	public void uplist(List<Coupon> trecords) {
		this.coupons = trecords;
	}
}
