/*
 * Lists one day's time slots for ConfirmationActivity, showing each slot's start hour with a
 * status label and a background colour. A slot with status "1" gets the 0xffee99c5 look only when
 * the day shown at scheduleIndex is selectedDate and its start plus ":00" equals selectedTime.
 * Other status-"1" slots get 0xff4cb9e2, and every other status gets white.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Time;

import java.util.List;

final class TimeSlotAdapter extends BaseAdapter {
    final ConfirmationActivity activity;
    private final List times;

    TimeSlotAdapter(ConfirmationActivity confirmationActivity, List list) {
        super();
        activity = confirmationActivity;
        times = list;
    }

    public final int getCount() {
        return times.size();
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent) {
        // A fresh row is inflated on every call; the recycled view argument is not used.
        View itemView = View.inflate(activity, R.layout.item_menu, null);
        TextView timeView = (TextView) itemView.findViewById(R.id.item_image);
        TextView statusView = (TextView) itemView.findViewById(R.id.item_text);
        // Takes the part before the first "-", so "14-15" gives "14"; a range without "-" is shown
        // whole.
        String startTime = ((Time) times.get(i)).getTime_range().split("-")[0];
        timeView.setText(startTime);
        if (((Time) times.get(i)).getStatus().equals("1")) {
            // Example: selectedTime "14:00" matches a start of "14", but only on the day page
            // whose date equals selectedDate.
            if (activity.selectedDate
                    .equals(activity.schedules.get(ConfirmationActivity.scheduleIndex).getDate())
                    && activity.selectedTime != null
                    && activity.selectedTime.equals((new StringBuilder(String.valueOf(startTime))).append(":00").toString())) {
                statusView.setText("\u9884\u7EA6");
                itemView.setBackgroundColor(0xffee99c5);
                return itemView;
            } else {
                statusView.setText("\u53EF\u9884\u7EA6");
                itemView.setBackgroundColor(0xff4cb9e2);
                return itemView;
            }
        } else {
            statusView.setText("\u5DF1\u7EA6");
            itemView.setBackgroundColor(0xffffffff);
            return itemView;
        }
    }
}
