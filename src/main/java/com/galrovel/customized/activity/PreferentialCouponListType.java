/*
 * Gson TypeToken carrying List<Coupon>, used by PreferentialCouponLoader to parse a coupon page.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Coupon;

import java.util.List;

final class PreferentialCouponListType extends TypeToken<List<Coupon>> {
    PreferentialCouponListType(PreferentialCouponLoader preferentialCouponLoader) {
        this.loader = preferentialCouponLoader;
    }

    final PreferentialCouponLoader loader;
}
