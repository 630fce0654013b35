/*
 * Shows a service's product images as rounded pictures, one per row, reusing views through a
 * ServerProductViewHolder tag. Each product's image value goes to Util.displayRoundedImage as it
 * stands, with no host prefix. getCount treats a null list as empty, and uplist swaps the list
 * without notifying.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.ServerProduct;
import com.galrovel.customized.utils.Util;

import java.util.List;

/**
 * 服务产品图片适配器
 *
 */
public class ServerProductAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Display display;

	/**
	 * 服务产品
	 */
	private List<ServerProduct> products;

	private Context context;

	public ServerProductAdapter(Context context, List<ServerProduct> products) {
		this.context = context;
		this.products = products;
		this.inflater = LayoutInflater.from(context);
		// Casts the context to Activity, so a non-Activity context throws ClassCastException.
		this.display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
	}

	@Override
	public int getCount() {
		return products != null ? products.size() : 0;
	}

	@Override
	public ServerProduct getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ServerProductViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_server_products_item, null);
			holder = new ServerProductViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.product_image);
			convertView.setTag(holder);
		} else {
			holder = (ServerProductViewHolder) convertView.getTag();
		}
		
		Util.displayRoundedImage(products.get(position).getProduct_image(), holder.image);
		// FIT_CENTER scales the whole image into the view and keeps its aspect ratio.
		holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return convertView;
	}

	/**
	 * Only replaces the reference; the caller must notify the adapter to redraw.
	 */
	public void uplist(List<ServerProduct> products) {
		this.products = products;
	}

}
