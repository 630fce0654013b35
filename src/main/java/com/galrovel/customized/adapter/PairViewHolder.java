package com.galrovel.customized.adapter;

import android.widget.TextView;

final class PairViewHolder {
	public TextView first;
	public TextView second;
}
