/*
 * Gson type token for List<City>, used by CityLoadTask; subclassing TypeToken keeps the element
 * type available at runtime.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.City;

import java.util.List;

final class CityListTypeToken extends TypeToken<List<City>> {
    final CityLoadTask task;

    CityListTypeToken(CityLoadTask cityLoadTask) {
        super();
        task = cityLoadTask;
    }
}
