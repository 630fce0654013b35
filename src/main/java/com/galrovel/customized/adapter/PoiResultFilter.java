/*
 * Filters a KeyInfoAdapter's POI list by name or address, ignoring case. The first pass copies the
 * adapter's list into unfilteredData, and every later pass starts from that copy, so both
 * narrowing and widening the text work against the full set. publishResults then replaces the
 * adapter's list with the result.
 */
package com.galrovel.customized.adapter;

import android.widget.Filter;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

final class PoiResultFilter extends Filter {
	final KeyInfoAdapter owner;

	PoiResultFilter(KeyInfoAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	protected final Filter.FilterResults performFiltering(
			CharSequence filterText) {
		Filter.FilterResults results = new Filter.FilterResults();
		// Runs on a background thread, as Filter does. The snapshot is taken only once, so later
		// changes to the adapter's list are not seen while unfilteredData is non-null.
		if (this.owner.unfilteredData == null)
			this.owner.unfilteredData = new ArrayList<PoiInfo>(
					this.owner.list);
		if ((filterText == null) || (filterText.length() == 0)) {
			// Null or empty text returns the snapshot itself, not a copy, and the adapter's list
			// then becomes that same object.
			results.values = this.owner.unfilteredData;
			results.count = this.owner.unfilteredData.size();
			// 返回一份"纯净"的数据
		} else {
			filterText = filterText.toString().toLowerCase();
			ArrayList<PoiInfo> unfilteredValues = this.owner.unfilteredData;
			int unfilteredValuesCount = unfilteredValues.size();
			ArrayList<PoiInfo> newValues = new ArrayList<PoiInfo>(
					unfilteredValuesCount);

			for (int i = 0; i < unfilteredValuesCount; i++) {
				PoiInfo info = unfilteredValues.get(i);
				// Entries with no name are dropped, and a null address only turns off the address
				// match. For example, "Park" is lowered to "park" and keeps a POI named "Central
				// PARK". Entries equal to one already kept are skipped.
				if (info != null && info.name != null
						&& (info.name.toLowerCase().contains(filterText)
								|| (info.address != null && info.address.toLowerCase().contains(filterText)))
						&& !newValues.contains(info)) {
					newValues.add(info);
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		
		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		this.owner.list = ((List<PoiInfo>) results.values);
		// An empty result invalidates the list instead of only refreshing it.
		if (results.count > 0) {
			this.owner.notifyDataSetChanged();
		} else
			this.owner.notifyDataSetInvalidated();
	}
}
