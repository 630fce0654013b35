/*
 * Binds services to short selectable rows showing a name, the sale price after a fullwidth yen
 * sign (U+FFE5), service minutes and a brief. When the service name is exactly the empty string,
 * the product name is shown instead.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Server;

import java.util.List;

/**
 * 服务简要列表适配器
 *
 */
public class SimpleServerAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	@SuppressWarnings("unused")
	private Display display;

	/**
	 * 服务列表
	 */
	private List<Server> servers;

	private Context context;

	public SimpleServerAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
		this.inflater = LayoutInflater.from(context);
		// Casts the context to Activity, so any other Context throws ClassCastException.
		this.display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
	}

	@Override
	public int getCount() {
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
		SimpleServerViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_select_server_item, null);
			holder = new SimpleServerViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.server_name);
			holder.price = (TextView) convertView.findViewById(R.id.sale_price);
			holder.serviceTime = (TextView) convertView.findViewById(R.id.server_time);
			holder.brief = (TextView) convertView.findViewById(R.id.type_detail);
			convertView.setTag(holder);
		} else {
			holder = (SimpleServerViewHolder) convertView.getTag();
		}
		
		Server server = servers.get(position);
		
		// Only an exact empty string falls back to the product name; a null name is passed on to
		// setText as it is.
		if("".equals(server.getServer_name())){
			holder.name.setText(server.getProduct_name());
		} else{
			holder.name.setText(server.getServer_name());
		}

		// The cast drops the fraction, so 128.5 shows as "￥128".
		holder.price.setText("\uffe5"+String.valueOf((int)server.getSale_price()));
		holder.serviceTime.setText(String.valueOf(server.getService_time())+"分钟");
		holder.brief.setText(server.getBrief());

		return convertView;
	}

	/**
	 * Doesn't notify the adapter; call notifyDataSetChanged after swapping.
	 */
	public void uplist(List<Server> servers) {
		this.servers = servers;
	}

}
