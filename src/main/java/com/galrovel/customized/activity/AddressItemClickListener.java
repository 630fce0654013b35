/*
 * Handles a tap on a saved address in AddressActivity in one of two modes chosen by the global
 * RagdollApplication.AddressEdit flag. In edit mode it sends the tapped entry's address parts and
 * coordinates as an "AddressEdit" broadcast, which AppointmentAddressReceiver picks up. It then
 * closes the AddressEditActivity found through ManageActivity and this screen. Otherwise it stores
 * the entry in RagdollApplication.mAddress and opens AddressDetailsActivity, whose delete and
 * set-default tasks read that shared field.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Address;

final class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AddressActivity activity;

	AddressItemClickListener(AddressActivity addressactivity) {
		super();
		activity = addressactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		try {
			// Any exception, such as an index outside addressList, is printed and the tap is
			// otherwise ignored.
			if (RagdollApplication.AddressEdit) {
				activity.addIntent = new Intent("AddressEdit");
				activity.addIntent.putExtra("address1",
						activity.addressList.get(i).getLal_address());
				activity.addIntent.putExtra("address2",
						activity.addressList.get(i).getAddress());
				activity.addIntent.putExtra("latitude",
						activity.addressList.get(i).getLat());
				activity.addIntent.putExtra("longitude",
						activity.addressList.get(i).getLng());
				activity.sendBroadcast(activity.addIntent);
				ManageActivity.getActivity("AddressEditActivity").finish();
				activity.finish();
				activity.overridePendingTransition(0,R.anim.push_right_out);
			} else {
				// This must be set before the details screen starts, because that screen works on
				// mAddress rather than on an intent extra.
				RagdollApplication.mAddress = (Address) activity.addressList
						.get(i);
				activity.addIntent = new Intent(activity,
						AddressDetailsActivity.class);
				activity.startActivity(activity.addIntent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
