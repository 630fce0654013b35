/*
 * Gson TypeToken carrying List<Product>; HomeDataLoadTask uses it to parse products.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Product;

import java.util.List;

final class ProductListType extends TypeToken<List<Product>> {
    ProductListType(HomeDataLoadTask homeDataLoadTask) {
        this.task = homeDataLoadTask;
    }

    final HomeDataLoadTask task;
}
