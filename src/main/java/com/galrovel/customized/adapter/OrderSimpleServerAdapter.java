/*
 * Lists the services inside one order as rows of name and whole-number price. OrderAdapter creates
 * one of these per order row and sets it on that row's nested list. Each row shows the Server's
 * product name, whereas BeauticianServerAdapter shows the server name.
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

public class OrderSimpleServerAdapter extends BaseAdapter {
	private Context context;
	private List<Server> servers;
	private Display display;
	private LayoutInflater inflater;

	public OrderSimpleServerAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
		inflater = LayoutInflater.from(context);
		// Because of this cast the context must be an Activity, so OrderAdapter needs an Activity
		// for its nested lists to build.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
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

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		SimpleServerHolder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context,
					R.layout.order_server_list_item, null);
			holder = new SimpleServerHolder();

			holder.name = (TextView) contentView.findViewById(R.id.name);
			holder.price = (TextView) contentView.findViewById(R.id.price);

			contentView.setTag(holder);
		} else {
			holder = (SimpleServerHolder) contentView.getTag();
		}
		Server server = servers.get(position);
		holder.name.setText(server.getProduct_name());
		// The (int) cast truncates, so a sale price of 128.5 shows as 128.
		holder.price.setText("￥"
				+ String.valueOf((int) server.getSale_price()));
		return contentView;
	}

	public void uplist(List<Server> trecords) {
		this.servers = trecords;
	}
}
