/*
 * Lists service districts by name and shows the selected one by its row background, keeping one
 * Boolean per district in a per-instance list. The constructor marks the first district as
 * selected. getView only reads the states; callers change them through getStates or setStates and
 * then redraw.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.DistrictInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务区域
 *
 */
public class RegionAdapter extends BaseAdapter{

	private List<Boolean> states = new ArrayList<Boolean>();
	private Context context;
	private List<DistrictInfo> districts;
	
	public RegionAdapter(Context context, List<DistrictInfo> districts){
		this.context = context;
		this.districts = districts;
		// 初始化数据
		for (int i = 0; i < this.districts.size(); i++) {
			states.add(false);
		}
		// Requires at least one district: with an empty list, set(0, true) throws
		// IndexOutOfBoundsException.
		states.set(0, true);
	}

	@Override
	public int getCount() {
		return districts.size();
	}

	@Override
	public DistrictInfo getItem(int position) {
		return districts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List<Boolean> getStates() {
		return states;
	}

	public void setStates(List<Boolean> states) {
		this.states = states;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SimpleViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_select_region_item, null);
			holder = new SimpleViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (SimpleViewHolder) convertView.getTag();
		}

		DistrictInfo district = districts.get(position);
		holder.textView.setText(district.getDistrict_name());
		
		// Selected rows are white and the rest rgb(198, 237, 232). Both branches set a colour, so
		// a recycled view never keeps its old background.
		if(states.get(position)){
			convertView.setBackgroundColor(Color.WHITE);
		}else {
			convertView.setBackgroundColor(Color.rgb(198, 237, 232));
		}

		return convertView;
	}

	/**
	 * Replaces the list without resizing states, so a longer list would read past the end of
	 * states.
	 */
	public void uplist(List<DistrictInfo> districts) {
		this.districts = districts;
	}
}
