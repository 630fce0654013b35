/*
 * Receives the "AddressEdit" broadcast for ConfirmationActivity and copies the new address and
 * coordinates into its fields. It then updates the address view and saves all four values with
 * Util.setString. ConfirmationSubmitTask later sends these fields with the order.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovel.customized.utils.Util;

final class ConfirmationAddressReceiver extends BroadcastReceiver {
    final ConfirmationActivity activity;

    ConfirmationAddressReceiver(ConfirmationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("AddressEdit".equals(intent.getAction())) {
            activity.addressLine1 = intent.getStringExtra("address1");
            activity.addressLine2 = intent.getStringExtra("address2");
            // Coordinates are replaced only when the broadcast carries them, so an edit without
            // them keeps the previous latitude and longitude, which are saved again below.
            if (intent.getStringExtra("latitude") != null) {
                activity.latitude = intent.getStringExtra("latitude");
            }
            if (intent.getStringExtra("longitude") != null) {
                activity.longitude = intent.getStringExtra("longitude");
            }
            // If address2 is empty or the literal "null", only address1 is shown.
            if (activity.addressLine2.equals("null") || "".equals(activity.addressLine2)) {
                activity.addressView.setText(activity.addressLine1);
            } else {
                activity.addressView.setText(activity.addressLine1 + "," + activity.addressLine2);
            }
            Util.setString(activity, "address1", activity.addressLine1);
            Util.setString(activity, "address2", activity.addressLine2);
            Util.setString(activity, "latitude", activity.latitude);
            Util.setString(activity, "longitude", activity.longitude);
        }
    }
}
