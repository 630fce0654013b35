/*
 * Caches the views of one service row: texts for name, label, promotion, prices and time, an order
 * button, and the new-order and recommend icons.
 */
package com.galrovel.customized.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ServerViewHolder {

	public ImageView image;

	public TextView label;
	
	public TextView serverName;
	
	public TextView promotionText;

	public TextView marketingPrice;

	public Button button;
	
	public ImageView newOrderIcon;
	
	public TextView salePrice;
	
	public TextView serviceTime;
	
	public ImageView recommendIcon;
}
