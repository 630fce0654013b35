/*
 * Gives Gson the generic type List<DistrictInfo> through getType(), so LoadDistrictTask can parse
 * the Result field.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.DistrictInfo;

import java.util.List;

final class DistrictListTypeToken extends TypeToken<List<DistrictInfo>> {
	final LoadDistrictTask task;

    DistrictListTypeToken(LoadDistrictTask loaddistricttask) {
            super();
            task = loaddistricttask;
    }
}
