/*
 * Lists payment methods with one checkbox per row and records which one is checked in a static
 * Boolean list shared by all instances, index-aligned with the methods. The constructor rebuilds
 * that list and checks the method whose code matches the application's current choice, or takes
 * the first method as the choice when none is held. getView draws each row from the list, and taps
 * are handled by a PaymentCheckClickListener on the whole row.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Pay_Method;
import com.galrovel.customized.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 *
 */
public class PaymentAdapter extends BaseAdapter{

	/**
	 * Shared by every PaymentAdapter instance, because the field is static. Each constructor
	 * starts it again with one false entry per method, so entry i tracks row i.
	 */
	static List<Boolean> states = new ArrayList<Boolean>();
	private Context context;
	List<Pay_Method> payMethods;
	
	public PaymentAdapter(Context context, List<Pay_Method> payMethods){
		this.context = context;
		this.payMethods = payMethods;
		// 初始化数据
		states.clear();
		for (int i = 0; i < this.payMethods.size(); i++) {
			states.add(false);
		}
		// A method the application already holds is re-checked by its code. With none held, the
		// first method becomes the selection, so the list must not be empty here.
		if (RagdollApplication.mPay_Method != null) {
			for (int i = 0; i < this.payMethods.size(); i++) {
				// Matching is by getPay_method; if no method matches, every entry stays false and
				// no row starts checked.
				if(RagdollApplication.mPay_Method.getPay_method().equals(this.payMethods.get(i).getPay_method())){
					states.set(i, true);
				}
			}
		} else{
			RagdollApplication.mPay_Method = this.payMethods.get(0);
			states.set(0, true);
			notifyDataSetChanged();
		}
	
	}

	@Override
	public int getCount() {
		return payMethods.size();
	}

	@Override
	public Pay_Method getItem(int position) {
		return payMethods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids can't tell rows apart.
		return 0;
	}

	public List<Boolean> getStates() {
		return states;
	}

	/**
	 * Assigns the static field, so the new list replaces the states for every PaymentAdapter, not
	 * just this one.
	 */
	public void setStates(List<Boolean> states) {
		PaymentAdapter.states = states;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PaymentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_select_payment_item, null);
			holder = new PaymentViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
			// The checkbox only shows state; taps go to the row's click listener set below.
			holder.checkBox.setClickable(false);
		} else {
			holder = (PaymentViewHolder) convertView.getTag();
			holder.checkBox.setClickable(false);
		}

		holder.checkBox.setChecked(false);
		
		Pay_Method pay_Method = payMethods.get(position);
		holder.checkBox.setChecked(states.get(position));
		holder.titleView.setText(pay_Method.getPay_name());
		holder.iconView.setTag(pay_Method.getImage());
		// No slash is added between the host and the image path here, unlike the URL ServerAdapter
		// builds.
		Util.displayPlainImage("http://img.salon.example" + pay_Method.getImage(), holder.iconView);

		// A new listener is made on every bind, so a recycled view always acts on its current
		// position and holder.
		convertView.setOnClickListener(new PaymentCheckClickListener(this, holder, position));

		return convertView;
	}

	/**
	 * Swaps only the list: states keeps its old length, so a longer list needs states resized
	 * before rows past the end are drawn, and the caller must notify the adapter to redraw.
	 */
	public void uplist(List<Pay_Method> payMethods) {
		this.payMethods = payMethods;
	}
}
