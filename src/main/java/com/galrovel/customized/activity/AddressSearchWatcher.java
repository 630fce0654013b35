/*
 * Starts a city-scoped place search on the add-address screen each time its text changes. Only the
 * after-change hook does any work, and it reads the activity's city name, address field and search
 * object, so all three must be set before typing begins.
 */
package com.galrovel.customized.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

final class AddressSearchWatcher implements TextWatcher {

    final AddAddressActivity activity;

    AddressSearchWatcher(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the activity's address field instead of the Editable passed in, and always asks
        // for result page 0.
        PoiCitySearchOption option = new PoiCitySearchOption()
                .city(activity.cityName).keyword(
                        activity.addressInput.getText().toString()).pageNum(0);
        activity.poiSearch.searchInCity(option);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
