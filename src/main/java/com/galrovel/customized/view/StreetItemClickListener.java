/*
 * Handles a tap on a street: it stores the street code, broadcasts ChangedArea, shows the street
 * name, calls the selection listener with the row index and closes the list if dismiss-on-click is
 * set.
 */
package com.galrovel.customized.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.utils.Util;

final class StreetItemClickListener implements AdapterView.OnItemClickListener {
	final QuickActionList list;

	public StreetItemClickListener(QuickActionList quickActionList) {
		super();
		this.list = quickActionList;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> av, View v, int index, long id) {
		// The district id was already stored when its district was tapped, so only the street id
		// is written here.
		Util.setString(list.context, "street_id", list.streetList.get(index).getStreet_code());
		Intent intent = new Intent("ChangedArea");
		list.context.sendBroadcast(intent);
		list.areaView.setText(list.streetList.get(index).getStreet_name());
		
		//通知监听者已选择街道
		list.getOnQuickActionClickListener().onQuickActionClicked(list, index);
		
		//点击后自动消失
		if (list.getDismissOnClick()) {
			list.dismiss();
		}
	}
	
}
