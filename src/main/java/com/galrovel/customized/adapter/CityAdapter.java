/*
 * Shows a list of city names as plain text rows, with one CityHolder per inflated row kept in its
 * view tag. uplist replaces the list reference only, so the caller refreshes the list view itself.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Context context;
	private List<String> cities;

	public CityAdapter(Context context, List<String> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		// The list must not be null, because getCount calls size on it directly.
		return cities.size();
	}

	@Override
	public String getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		CityHolder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.city_list_item,null);
			holder = new CityHolder();
			holder.text = (TextView) contentView.findViewById(R.id.text);
			contentView.setTag(holder);
		} else {
			holder = (CityHolder) contentView.getTag();
		}
		String city = cities.get(position);
		holder.text.setText(city);
		return contentView;
	}

	public void uplist(List<String> trecords) {
		this.cities = trecords;
	}
}
