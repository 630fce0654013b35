package com.galrovel.customized.adapter;

import android.widget.TextView;

final class OrderViewHolder {

	public TextView labelView;
	public TextView valueView;

}
