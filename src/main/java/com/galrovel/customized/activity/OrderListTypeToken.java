/*
 * TypeToken subclass that gives Gson the generic List<Order> type for OrderListTask; the task
 * field is only stored.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Order;

import java.util.List;

final class OrderListTypeToken extends TypeToken<List<Order>> {

    final OrderListTask task;

    OrderListTypeToken(OrderListTask orderlisttask) {
        super();
        task = orderlisttask;
    }
}
