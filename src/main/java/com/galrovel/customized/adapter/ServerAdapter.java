/*
 * Binds Server records to recommendation rows. Each row shows the name, whole-number market and
 * sale prices, a rounded image loaded from the image host, service minutes, the promotion text,
 * and new-order and recommend icons that appear only when their flags equal 1. Rows are reused
 * through a ServerViewHolder stored as the view's tag. getCount treats a null list as empty, and
 * uplist swaps the list.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.Util;

import java.util.List;

/**
 * 服务列表适配器
 *
 */
public class ServerAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Display display;

	/**
	 * 服务列表
	 */
	private List<Server> servers;

	Context context;

	public ServerAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
		this.inflater = LayoutInflater.from(context);
		// Casts the context to Activity, so any other Context throws ClassCastException here.
		this.display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, but getItem would still throw if it were called.
		return servers != null ? servers.size() : 0;
	}

	@Override
	public Server getItem(int position) {
		return servers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ServerViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_index_recommend_item, null);
			holder = new ServerViewHolder();
			holder.serverName = (TextView) convertView.findViewById(R.id.server_name);
			holder.promotionText = (TextView) convertView.findViewById(R.id.promotionText);
			holder.marketingPrice = (TextView) convertView.findViewById(R.id.marketing_price);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.label = (TextView) convertView.findViewById(R.id.server_label);
			holder.button = (Button) convertView.findViewById(R.id.button);
			holder.newOrderIcon = (ImageView) convertView.findViewById(R.id.new_order_icon);
			holder.salePrice = (TextView) convertView.findViewById(R.id.sale_price);
			holder.serviceTime = (TextView) convertView.findViewById(R.id.server_time);
			holder.recommendIcon = (ImageView) convertView.findViewById(R.id.recommend_icon);
			convertView.setTag(holder);
		} else {
			holder = (ServerViewHolder) convertView.getTag();
		}
		Server server = servers.get(position);
		holder.serverName.setText(server.getServer_name());
		// The cast drops the fraction, so a market price of 99.9 shows as "市场价:99".
		holder.marketingPrice.setText("市场价:"+String.valueOf((int)server.getMarketing_price()));
		// A slash is inserted between the host and the image path.
		Util.displayRoundedImage("http://img.salon.example/"+server.getImage(), holder.image);
		holder.salePrice.setText(String.valueOf((int)server.getSale_price()));
		// Only the value 1 shows the icon. INVISIBLE keeps the icon's space, so the row layout
		// doesn't shift between rows.
		if(server.getServer_Isneworder() == 1){
			holder.newOrderIcon.setVisibility(View.VISIBLE);
		}else {
			holder.newOrderIcon.setVisibility(View.INVISIBLE);
		}
		if(server.getIs_recommend() == 1){
			holder.recommendIcon.setVisibility(View.VISIBLE);
		}else {
			holder.recommendIcon.setVisibility(View.INVISIBLE);
		}
		
		// Minutes get the 分钟 suffix, so 60 shows as "60分钟".
		holder.serviceTime.setText(String.valueOf(server.getService_time())+"分钟");
		
		holder.promotionText.setText(String.valueOf(server.getTitle_promotion_text()));
		// Built with only the adapter; no row position or server is passed to the listener.
		holder.button.setOnClickListener(new ServerOrderClickListener(this));
		return convertView;
	}

	/**
	 * Doesn't notify the adapter; call notifyDataSetChanged after swapping to redraw.
	 */
	public void uplist(List<Server> servers) {
		this.servers = servers;
	}

}
