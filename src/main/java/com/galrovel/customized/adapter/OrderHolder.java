package com.galrovel.customized.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.galrovel.customized.view.MyListView;

/**
 * Caches the views of an order row, including the list of the order's servers.
 */
final class OrderHolder {
	public TextView orderNo;
	public TextView serviceLabel;
	public TextView appointmentView;
	public TextView addressView;
	public TextView discountView;
	public TextView totalView;
	public TextView statusView;
	public Button commentButton;
	public Button payButton;
	public Button cancelButton;
	public Button secondaryButton;
	public MyListView serverList;
}
