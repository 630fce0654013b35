/*
 * Reacts to a tap on a time slot in the appointment picker, using the tapped position to index the
 * times of selectedSchedule. The chosen date and time stay on AppointmentActivity, where
 * SubmitAppointmentTask later reads them.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.model.Time;

final class AppointmentTimeClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AppointmentActivity activity;

	AppointmentTimeClickListener(AppointmentActivity appointmentactivity) {
		super();
		activity = appointmentactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// Only status "1" sets selectedDate and selectedTime and closes the picker. It stores the
		// range start plus ":00", so "9-10" gives "9:00".
		if (((Time) activity.selectedSchedule.getTimes().get(i)).getStatus()
				.equals("1")) {
			activity.selectedDate = activity.selectedSchedule.getDate();
			String s = ((Time) activity.selectedSchedule.getTimes().get(i))
					.getTime_range().split("-")[0];
			activity.selectedTime = (new StringBuilder(String.valueOf(s)))
					.append(":00").toString();
			// The view shows the date and time separated by a space, so a date D and slot "9-10"
			// show "D 9:00".
			activity.timeView.setText((new StringBuilder(String
					.valueOf(activity.selectedDate))).append(" ")
					.append(activity.selectedTime).toString());
			// Taps on slots without status "1" leave the dialog open and change nothing.
			activity.pickerDialog.dismiss();
		}
	}
}
