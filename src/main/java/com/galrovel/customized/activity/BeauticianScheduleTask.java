/*
 * Loads the current beautician's schedule and turns it into ConfirmationActivity's list of 15
 * daily schedules, today first, for its time-slot picker. doInBackground asks YQClient for the
 * schedule of RagdollApplication.mBeautician. onPostExecute expects a JSON envelope whose Result
 * object maps date strings, built with the activity's dateFormat, to arrays of time slots that
 * Gson decodes. For today it marks slots by the hour of day, then walks forward one day at a time
 * for 14 more days, appending a Schedule per day and calling ScheduleViewChange(0).
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Schedule;
import com.galrovel.customized.model.Time;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BeauticianScheduleTask extends AsyncTask {
    /**
     * Supplies dateFormat, loadingDialog and the schedules list that this task appends to.
     */
    final ConfirmationActivity activity;

    BeauticianScheduleTask(ConfirmationActivity confirmationActivity) {
        super();
        activity = confirmationActivity;
    }

    protected final Object doInBackground(Object params[]) {
        // RagdollApplication.mBeautician is static and must already hold a beautician when the
        // task runs, or this call throws on the background thread.
        return YQClient.GetBeauticianSchedule(RagdollApplication.mBeautician.getBeautician_id());
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // Dismissed first, so the dialog closes whether or not the reply can be used.
        activity.loadingDialog.dismiss();
        // A null result or the literal text "null" skips all parsing and leaves schedules
        // untouched.
        if (response != null && !response.equals("null")) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                if (json.getInt("IsSuccess") == 1) {
                    JSONObject resultJson = json.getJSONObject("Result");
                    Date date = new Date();
                    // The server keys days with strings from this same dateFormat; if the
                    // formatted text differs from the server's key, getString throws JSONException
                    // and no day is added.
                    String today = activity.dateFormat.format(date);
                    Schedule schedule = new Schedule();
                    schedule.setDate(today);
                    String todayTimes = resultJson.getString(today);
                    Gson gson = new Gson();
                    // Gson turns the day's JSON array text into Time objects, whose status strings
                    // the switch below overwrites.
                    List list = gson.fromJson(todayTimes, new TodayTimesTypeToken(this).getType());
                    // Today's slots that have already passed are marked as unavailable
                    try {
                        // getHours gives the local hour of the device clock, 0 to 23, so the
                        // marking follows the device time zone.
                        int hour = (new Date()).getHours();
                        // For an hour h from 10 to 19 the first h minus 8 slots get status "0"; at
                        // 14, for example, that is six slots, indices 0 to 5.
                        switch (hour) {
                            // Before 10 no slot is changed.
                            default:
                                break;

                            case 10:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                break;

                            case 11:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                break;

                            case 12:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                break;

                            case 13:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                break;

                            case 14:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                break;

                            case 15:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                ((Time) list.get(6)).setStatus("0");
                                break;

                            case 16:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                ((Time) list.get(6)).setStatus("0");
                                ((Time) list.get(7)).setStatus("0");
                                break;

                            case 17:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                ((Time) list.get(6)).setStatus("0");
                                ((Time) list.get(7)).setStatus("0");
                                ((Time) list.get(8)).setStatus("0");
                                break;

                            case 18:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                ((Time) list.get(6)).setStatus("0");
                                ((Time) list.get(7)).setStatus("0");
                                ((Time) list.get(8)).setStatus("0");
                                ((Time) list.get(9)).setStatus("0");
                                break;

                            case 19:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                ((Time) list.get(6)).setStatus("0");
                                ((Time) list.get(7)).setStatus("0");
                                ((Time) list.get(8)).setStatus("0");
                                ((Time) list.get(9)).setStatus("0");
                                ((Time) list.get(10)).setStatus("0");
                                break;

                            // From 20 onward the first twelve slots, indices 0 to 11, are marked.
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                                ((Time) list.get(0)).setStatus("0");
                                ((Time) list.get(1)).setStatus("0");
                                ((Time) list.get(2)).setStatus("0");
                                ((Time) list.get(3)).setStatus("0");
                                ((Time) list.get(4)).setStatus("0");
                                ((Time) list.get(5)).setStatus("0");
                                ((Time) list.get(6)).setStatus("0");
                                ((Time) list.get(7)).setStatus("0");
                                ((Time) list.get(8)).setStatus("0");
                                ((Time) list.get(9)).setStatus("0");
                                ((Time) list.get(10)).setStatus("0");
                                ((Time) list.get(11)).setStatus("0");
                                break;
                        }
                    } catch (Exception e) {
                        // A day with fewer slots than the hour marks throws
                        // IndexOutOfBoundsException, which lands here; the slots marked before it
                        // keep status "0", and today's schedule is still added.
                        e.printStackTrace();
                    }
                    schedule.setTimes(list);
                    // schedules is only appended to here and never cleared, so it must start empty
                    // for today to sit at index 0.
                    activity.schedules.add(schedule);
                    // j runs from 1 to 14, adding 14 days after today; together with today that
                    // makes 15 schedules in date order.
                    for (int j = 1; j < 15; j++) {
                        Calendar calendar = new GregorianCalendar();
                        // Each step starts from the previous step's date, so the dates advance by
                        // exactly one day per pass.
                        calendar.setTime(date);
                        // Adding one day rolls over month and year ends,
                        // so the 31st of a month moves to the 1st.
                        calendar.add(Calendar.DATE, 1);
                        date = calendar.getTime();
                        String day = activity.dateFormat.format(date);
                        Schedule daySchedule = new Schedule();
                        daySchedule.setDate(day);
                        // A day missing from Result makes getString throw JSONException, which
                        // ends the loop through the outer catch; the days already appended stay in
                        // schedules.
                        List times = gson
                                .fromJson(resultJson.getString(day), new TimesTypeToken(this).getType());
                        daySchedule.setTimes(times);
                        activity.schedules.add(daySchedule);
                        // Called after each appended day rather than once after the loop, so it
                        // has already run for the days before a failing one.
                        activity.ScheduleViewChange(0);
                    }

                } else {
                    // Without an ErrorMsg field, getString throws JSONException and no toast
                    // appears.
                    LocalUtils.showToast(activity, json.getString("ErrorMsg"));
                }
            } catch (JsonSyntaxException e) {
                // Gson's malformed-slot errors and org.json's missing-field errors are both only
                // logged, and the task then returns.
                e.printStackTrace();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
