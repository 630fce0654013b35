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
     * The date is recorded on every tap. The time, label and dialog dismissal happen only for
     * status "1". The time is the range start plus ":00", so "14-15" gives "14:00".
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectedDate = activity.currentSchedule.getDate();
        if (((Time) activity.currentSchedule.getTimes().get(position)).getStatus().equals("1")) {
            activity.selectedTime = (new StringBuilder(String.valueOf(((Time) activity.currentSchedule.getTimes()
                    .get(position)).getTime_range().split("-")[0]))).append(":00").toString();
            activity.serverNameView
                    .setText((new StringBuilder(String.valueOf(activity.selectedDate))).append(" ")
                            .append(activity.selectedTime).toString());
            activity.scheduleDialog.dismiss();
        }
    }
}
