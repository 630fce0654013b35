/*
 * Lists search labels, each with a radio button whose checked flag is kept in a map keyed by the
 * position as a string, with "0" checked at the start. getView attaches a SearchRadioClickListener
 * and a SearchRowClickListener to each bound row, then sets the radio from the map.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrovel.customized.R;

import java.util.HashMap;
import java.util.List;

public class SearchUserAdapter extends BaseAdapter {

	private List<String> items;

	Context context;
	
	HashMap<String,Boolean> checkedStates = new HashMap<String, Boolean>();

	public SearchUserAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		this.context = context;
		checkedStates.put("0", true);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchUserViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.activity_search_user_item, null);
			holder = new SearchUserViewHolder();
			
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.labelView = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (SearchUserViewHolder) convertView.getTag();
		}

		// The radio button is looked up on every bind rather than cached when the row is inflated.
		holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
		holder.labelView.setText(items.get(position));
		// Fresh listeners on every bind, so a recycled row acts on its current position and radio
		// button.
		holder.radioButton.setOnClickListener(new SearchRadioClickListener(this, position, holder.radioButton));
		holder.labelView.setOnClickListener(new SearchRowClickListener(this, holder));
		
		boolean flag = false;
		// Only a stored true checks the radio. A missing key is written as false, so the first
		// bind of position 2 stores "2" -> false, and every drawn row then has an entry.
		if(checkedStates.get(String.valueOf(position)) != null && checkedStates.get(String.valueOf(position))){
			flag = true;
		} else{
			checkedStates.put(String.valueOf(position), false);
		}
		
		holder.radioButton.setChecked(flag);
		return convertView;
	}
}
