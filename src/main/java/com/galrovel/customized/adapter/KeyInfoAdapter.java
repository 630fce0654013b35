/*
 * Keeps two PoiInfo lists. list is the one getCount and getView read, and unfilteredData is stored
 * and handed out by the accessors but never read by this class itself. getFilter creates its
 * PoiResultFilter once and returns that same instance on later calls, so the one filter stays
 * bound to this adapter.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.galrovel.customized.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the name and address of each PoiInfo in list. getFilter hands out a PoiResultFilter
 * built over this adapter.
 */
public class KeyInfoAdapter extends BaseAdapter implements Filterable {

	List<PoiInfo> list;
	ArrayList<PoiInfo> unfilteredData;

	private PoiResultFilter filter;
	private Context context;

	public KeyInfoAdapter(Context context, List<PoiInfo> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still need a list when they are
		// called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new PoiResultFilter(this);
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters here, this one uses the row position as the item id.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		PoiHolder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.poi_list_item,null);
			holder = new PoiHolder();
			holder.name = (TextView) contentView.findViewById(R.id.poi_name);
			holder.address = (TextView) contentView.findViewById(R.id.poi_address);
			contentView.setTag(holder);
		} else {
			holder = (PoiHolder) contentView.getTag();
		}
		PoiInfo poiInfo = list.get(position);
		holder.name.setText(poiInfo.name);
		holder.address.setText(poiInfo.address);
		return contentView;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect what the rows show.
	 */
	public List<PoiInfo> getmList() {
		return list;
	}

	public ArrayList<PoiInfo> getmUnfilteredData() {
		return unfilteredData;
	}

	public void setmList(List<PoiInfo> mList) {
		this.list = mList;
	}

	public void setmUnfilteredData(ArrayList<PoiInfo> mUnfilteredData) {
		this.unfilteredData = mUnfilteredData;
	}

	/**
	 * Has the same effect as setmUnfilteredData; neither one changes list or notifies observers.
	 */
	public void updatedata(ArrayList<PoiInfo> unfilteredData) {
		this.unfilteredData = unfilteredData;
	}

}
