/*
 * Subclassing TypeToken lets getType() return the full generic List<Order> type for Gson; the
 * activity field is only stored.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Order;

import java.util.List;

final class OrderActivityListTypeToken extends TypeToken<List<Order>>
{

    final OrderActivity activity;

    OrderActivityListTypeToken(OrderActivity orderactivity)
    {
        super();
        activity = orderactivity;
    }
}
