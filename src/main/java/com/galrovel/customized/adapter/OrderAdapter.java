/*
 * Renders each Order as a card with its number, a nested list of its services, appointment,
 * address, colored total and discount, status text and up to four action buttons. The numeric
 * order status decides which action button appears and which listener it gets, and a separate
 * can-payment flag adds the pay button. Every bound row also gets an OrderDetailsClickListener for
 * its position. The constructor casts the context to Activity.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Order;
import com.galrovel.customized.view.MyListView;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	Context context;
	List<Order> orders;
	private Display display;
	private LayoutInflater inflater;

	public OrderAdapter(Context context, List<Order> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
	}

	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Order getItem(int arg0) {
		return orders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View contentView, ViewGroup arg2) {
		OrderHolder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.order_list_item, null);
			holder = new OrderHolder();
			holder.orderNo = (TextView) contentView.findViewById(R.id.order_no);
			holder.serviceLabel = (TextView) contentView.findViewById(R.id.service_label);
			holder.appointmentView = (TextView) contentView.findViewById(R.id.time_text);
			holder.addressView = (TextView) contentView.findViewById(R.id.address);
			holder.discountView = (TextView) contentView.findViewById(R.id.discount);
			holder.totalView = (TextView) contentView.findViewById(R.id.total);
			holder.statusView = (TextView) contentView.findViewById(R.id.order_status);
			holder.commentButton = (Button) contentView.findViewById(R.id.cancel);
			holder.payButton = (Button) contentView.findViewById(R.id.pay);
			holder.cancelButton = (Button) contentView.findViewById(R.id.position);
			holder.secondaryButton = (Button) contentView.findViewById(R.id.secondary);
			holder.serverList = (MyListView) contentView.findViewById(R.id.listview);
			contentView.setTag(holder);
		} else {
			holder = (OrderHolder) contentView.getTag();
			// A recycled row may still show buttons from the order it held before. All four are
			// hidden here, and only the ones the current order needs are shown again below.
			holder.commentButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
			holder.secondaryButton.setVisibility(View.GONE);
		}

		Order order = orders.get(arg0);
		holder.orderNo.setText("订单编号:" + order.getOrder_id());
		holder.serviceLabel.setText("服务项目:");
		// Each bind builds a fresh OrderSimpleServerAdapter for this order's services, so the
		// nested list never shows services from the row's previous order.
		OrderSimpleServerAdapter mAdpter = new OrderSimpleServerAdapter(
				context, order.getServer_list());
		holder.serverList.setAdapter(mAdpter);

		holder.appointmentView.setText("预约时间:" + order.getAppointment_date());
		String address = order.getAddress();
		// Same rule as AddressAdapter: the detail is added after a comma only when it is not null,
		// not empty and not the literal text null.
		if (address == null || "".equals(address) || address.equals("null")) {
			holder.addressView.setText("服务地址:" + order.getLal_address());
		} else {
			holder.addressView.setText("服务地址:" + order.getLal_address() + ","
					+ address);
		}
		SpannableString ss = new SpannableString("合计:￥"
				+ order.getOrder_amount());
		// The span starts at index 3, the currency sign right after the three-character label, so
		// the sign and the amount get the color. The discount line below starts at 5 for its
		// five-character label.
		ss.setSpan(new ForegroundColorSpan(0xffd91a83), 3, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.totalView.setText(ss);
		ss = new SpannableString("优惠金额:￥" + order.getDiscount_amount());
		ss.setSpan(new ForegroundColorSpan(0xffd91a83), 5, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.discountView.setText(ss);
		holder.statusView.setText(order.getOrder_status_text());

		// A status that is not a decimal integer makes parseInt throw NumberFormatException. Any
		// status not listed falls to default and shows no status button.
		switch (Integer.parseInt(order.getOrder_status())) {
		case 10:
		case 11:
		case 12:
		case 13:
		case 22:
		case 24:
		case 25:
			// Cancel and comment listeners get the row position, while confirm and complete
			// listeners get the Order itself.
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton
					.setOnClickListener(new CancelOrderClickListener(this,
							arg0));
			break;
		case 21:
			holder.secondaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton
					.setOnClickListener(new ConfirmOrderClickListener(this,
							order));
			break;
		case 27:
			holder.secondaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton
					.setOnClickListener(new CompleteOrderClickListener(this,
							order));
			break;
		case 30:
			holder.commentButton.setVisibility(View.VISIBLE);
			holder.commentButton
					.setOnClickListener(new OrderCommentClickListener(this, arg0));
			break;
		default:
			break;
		}

		// Payment does not depend on status: the pay button appears whenever can-payment is
		// exactly 1, alongside any button the switch showed.
		if (order.getCan_payment().equals("1")) {
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setOnClickListener(new OrderConfirmClickListener(this,
					arg0));
		}

		View v = contentView.findViewById(R.id.button_layout);

		// The button bar is shown only when at least one of the four buttons is visible, so an
		// order with no action takes no space for it.
		if (holder.commentButton.getVisibility() == View.VISIBLE
				|| holder.payButton.getVisibility() == View.VISIBLE
				|| holder.cancelButton.getVisibility() == View.VISIBLE
				|| holder.secondaryButton.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
		}

		contentView.setOnClickListener(new OrderDetailsClickListener(this, arg0));
		return contentView;
	}

	public void uplist(List<Order> trecords) {
		this.orders = trecords;
	}
}
