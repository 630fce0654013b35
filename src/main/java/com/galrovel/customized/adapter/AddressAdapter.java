/*
 * Fills a list with one row per Address, each showing a location line and a checkbox that marks
 * the entry flagged as last used. getView reuses recycled rows through the AddressHolder kept in
 * the view tag. uplist only reassigns the list, so the caller must refresh the list view itself.
 */
package com.galrovel.customized.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Address;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private Context context;
	private List<Address> addresses;

	public AddressAdapter(Context context, List<Address> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Address getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		AddressHolder holder = null;
		// Only a newly inflated row has its two child views looked up and cached; a recycled row
		// takes them from its tag.
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.address_list_item,null);
			holder = new AddressHolder();
			holder.text = (TextView) contentView.findViewById(R.id.text);
			holder.checkBox = (CheckBox) contentView.findViewById(R.id.cb);
			contentView.setTag(holder);
		} else {
			holder = (AddressHolder) contentView.getTag();
		}
		holder.checkBox.setChecked(false);
		Address address = addresses.get(position);
		String address2 = address.getAddress();
		// The detail part is dropped when it is null, empty or the literal text null. A location A
		// with detail B shows "A,B", and with a null detail it shows just "A".
		if (address2 == null || "".equals(address2) || address2.equals("null")) {
			holder.text.setText(address.getLal_address());
		} else {
			holder.text.setText(address.getLal_address() + "," + address2);
		}
		// Only the exact string 1 ticks the box; null or any other value leaves it unticked.
		if (address.getIs_last_address() != null && address.getIs_last_address().equals("1")) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return contentView;
	}

	public void uplist(List<Address> trecords) {
		this.addresses = trecords;
	}
}
