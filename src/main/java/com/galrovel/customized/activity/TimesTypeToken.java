/*
 * Gson type token for List<Time>, used by BeauticianScheduleTask for the 14 days after today.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Time;

import java.util.List;

final class TimesTypeToken extends TypeToken<List<Time>> {
    final BeauticianScheduleTask task;

    TimesTypeToken(BeauticianScheduleTask scheduleTask) {
        super();
        task = scheduleTask;
    }
}
