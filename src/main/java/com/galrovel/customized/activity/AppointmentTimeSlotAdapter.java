/*
 * Renders the time slots of one schedule for the appointment picker in AppointmentActivity. Each
 * row shows the start of its time range and one of three label and color pairs chosen by the
 * slot's status and by the selection the activity currently holds.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Time;

import java.util.List;

final class AppointmentTimeSlotAdapter extends BaseAdapter {
	final AppointmentActivity activity;
	private final List list;

	AppointmentTimeSlotAdapter(AppointmentActivity appointmentactivity, List list1) {
		super();
		activity = appointmentactivity;
		list = list1;
	}

	public final int getCount() {
		return list.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		// A fresh row is inflated on every call, so the recycled view argument is not reused.
		View view1 = View.inflate(activity, R.layout.item_timeslot, null);
		TextView textview = (TextView) view1.findViewById(R.id.text);
		TextView textview1 = (TextView) view1.findViewById(R.id.status);
		// Only the start of the range is shown, so "9-10" displays "9".
		String s = ((Time) list.get(i)).getTime_range().split("-")[0];
		textview.setText(s);
		if (((Time) list.get(i)).getStatus().equals("1")) {
			// The highlight applies only while the selected date equals the date of the schedule
			// at the static AppointmentActivity.currentIndex, so the same hour on another day
			// stays unmarked.
			boolean flag = activity.selectedDate.equals(activity.schedules
					.get(AppointmentActivity.currentIndex).getDate());
			boolean flag1 = false;
			if (flag) {
				if (activity.selectedTime != null) {
					String s2 = (new StringBuilder(String.valueOf(s)))
							.append(":00").toString();
					flag1 = s2.equals(activity.selectedTime);
				}
			}
			// A match turns the first label and color on; other open slots get the second pair,
			// and slots with any status other than "1" get the third label on a white background.
			if (flag1) {
				textview1.setText("预约");
				view1.setBackgroundColor(0xffee99c5);
			} else {
				textview1.setText("可预约");
				view1.setBackgroundColor(0xff4cb9e2);
			}
		} else {
			textview1.setText("己约");
			view1.setBackgroundColor(0xffffffff);
		}
		return view1;
	}
}
