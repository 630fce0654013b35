/*
 * Lists Server entries as selectable rows showing name, promotion text, rounded image,
 * whole-number sale price, service time and a first-order tag. Selection is kept in the states map
 * keyed by row position rather than in the views, so every getView resets a recycled checkbox from
 * states. Each bound row's select icon gets a BeauticianServerClickListener built with this
 * adapter and the position. getStates returns the same map, so changes made through it show on the
 * next redraw.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.Util;

import java.util.HashMap;
import java.util.List;

public class BeauticianServerAdapter extends BaseAdapter {
	Context context;
	List<Server> servers;
	private Display display;
	private HashMap<Integer, Boolean> states = null;
	private LayoutInflater inflater;

	/**
	 * The constructor needs an Activity context and a non-null list, because it casts the context
	 * and calls size on the list.
	 */
	public BeauticianServerAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
		inflater = LayoutInflater.from(context);
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// Holds one unchecked entry per position of the list given here; uplist adds one for each
		// new position.
		states = new HashMap<Integer, Boolean>();
		for (int i = 0; i < servers.size(); i++) {
			states.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return servers != null ? servers.size() : 0;
	}

	@Override
	public Server getItem(int arg0) {
		return servers.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public HashMap<Integer, Boolean> getStates() {
		return states;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		ServerHolder holder = null;
		if (contentView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = mInflater.inflate(R.layout.server_list_item, null);

			holder = new ServerHolder();
			holder.name = (TextView) contentView.findViewById(R.id.name);
			holder.promotion = (TextView) contentView
					.findViewById(R.id.promotion_title);
			holder.image = (ImageView) contentView
					.findViewById(R.id.server_image);
			holder.newOrderTag = (TextView) contentView
					.findViewById(R.id.new_order_tag);
			holder.priceLabel = (TextView) contentView
					.findViewById(R.id.price_label);
			holder.price = (TextView) contentView.findViewById(R.id.price);
			holder.serviceTime = (TextView) contentView
					.findViewById(R.id.server_time);
			holder.checkBox = (CheckBox) contentView.findViewById(R.id.check_box);
			holder.icon = (ImageView) contentView
					.findViewById(R.id.service_select_icon);
			contentView.setTag(holder);
		} else {
			holder = (ServerHolder) contentView.getTag();
		}
		Server server = servers.get(position);
		holder.name.setText(server.getServer_name());
		holder.promotion.setText(server.getTitle_promotion_text());
		Util.displayRoundedImage(
				"http://img.example/" + server.getImage(),
				holder.image);
		// The cast drops the fraction, so a sale price of 99.9 shows as ￥99.
		holder.price.setText("￥" + String.valueOf((int) server.getSale_price()));
		// Unboxes the stored Boolean; the constructor and uplist give every position an entry.
		holder.checkBox.setChecked(states.get(position));
		holder.icon.setOnClickListener(new BeauticianServerClickListener(this,
				position));
		// Only the value 1 shows the first-order tag and switches the price label. Any other value
		// hides the tag, which also clears it on a recycled row.
		if (server.getServer_Isneworder() == 1) {
			holder.newOrderTag.setVisibility(View.VISIBLE);
			holder.newOrderTag.setText("仅限首单使用");
			holder.priceLabel.setText("初见摩登价");
		} else {
			holder.newOrderTag.setVisibility(View.GONE);
			holder.priceLabel.setText("摩登价");
		}
		holder.serviceTime.setText(String.valueOf(server.getService_time()));
		return contentView;
	}

	/**
	 * Entries are only added here, never removed. Going from 10 to 15 servers adds keys 10 to 14
	 * as unchecked, and keys already present keep their values.
	 */
	public void uplist(List<Server> trecords) {
		this.servers = trecords;
		for (int i = states.size(); i < trecords.size(); i++) {
			states.put(i, false);
		}
	}
}
