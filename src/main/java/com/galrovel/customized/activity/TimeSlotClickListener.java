package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.model.Time;

final class TimeSlotClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ConfirmationActivity activity;

    TimeSlotClickListener(ConfirmationActivity confirmationActivity) {
        activity = confirmationActivity;
    }

    /**
     * Only a slot of status "1" is taken: it sets the date, the time, the label and closes the
     * dialog. The time is the range start plus ":00", so "14-15" gives "14:00".
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (((Time) activity.currentSchedule.getTimes().get(position)).getStatus().equals("1")) {
            activity.selectedDate = activity.currentSchedule.getDate();
            activity.selectedTime = (new StringBuilder(String.valueOf(((Time) activity.currentSchedule.getTimes()
                    .get(position)).getTime_range().split("-")[0]))).append(":00").toString();
            activity.serviceTimeView
                    .setText((new StringBuilder(String.valueOf(activity.selectedDate))).append(" ")
                            .append(activity.selectedTime).toString());
            activity.scheduleDialog.dismiss();
        }
    }
}
