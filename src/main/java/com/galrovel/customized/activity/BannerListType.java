/*
 * Gson TypeToken carrying the generic type List<BannerImage>; HomeDataLoadTask uses it to parse
 * banners.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.BannerImage;

import java.util.List;

final class BannerListType extends TypeToken<List<BannerImage>> {
    BannerListType(HomeDataLoadTask homeDataLoadTask) {
        this.task = homeDataLoadTask;
    }

    final HomeDataLoadTask task;
}
