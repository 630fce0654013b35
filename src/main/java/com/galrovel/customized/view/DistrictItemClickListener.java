/*
 * Handles a tap in the district list: it stores the district code, loads that district's streets
 * into the sub-list and marks only the tapped row as selected. A district with no streets ends the
 * choice at once: both stored ids are cleared, a ChangedArea broadcast is sent, the area label
 * shows the district name and the selection listener is called.
 */
package com.galrovel.customized.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.utils.Util;

final class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final QuickActionList list;

	public DistrictItemClickListener(QuickActionList quickActionList) {
		super();
		this.list = quickActionList;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View v, int index, long id) {
		Log.e("Beauticain", "QuickActionList");
		list.streetList = list.districtList.get(index).getStreet_list();
		Util.setString(list.context, "district_id", list.districtList.get(index).getDistrict_code());

		list.refreshSubList();

		// 更新城区列表的选中状态
		for (int i = 0; i < list.regionAdapter.getStates().size(); i++) {
			list.regionAdapter.getStates().set(i, false);
		}
		
		list.regionAdapter.getStates().set(index, true);
		list.regionAdapter.notifyDataSetChanged();

		if (list.streetList.size() == 0) {
			Util.setString(list.context, "street_id", "");
			Util.setString(list.context, "district_id", "");
			Intent intent = new Intent("ChangedArea");
			list.context.sendBroadcast(intent);
			list.areaView.setText(list.districtList.get(index).getDistrict_name());

			// 没有街道时直接通知选择结束
			list.getOnQuickActionClickListener().onQuickActionClicked(list, 0);

			// 点击后自动消失
			if (list.getDismissOnClick()) {
				list.dismiss();
			}
		}
	}

}
