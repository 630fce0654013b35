/*
 * Gson TypeToken carrying List<Coupon>, used by Preferential2CouponLoader to parse a coupon page.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Coupon;

import java.util.List;

final class Preferential2CouponListType extends TypeToken<List<Coupon>> {
    Preferential2CouponListType(Preferential2CouponLoader preferential2CouponLoader) {
        this.loader = preferential2CouponLoader;
    }

    final Preferential2CouponLoader loader;
}
