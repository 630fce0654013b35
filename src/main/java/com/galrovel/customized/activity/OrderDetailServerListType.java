/*
 * Captures List<Server> as a Gson TypeToken so a JSON array can be deserialized into a typed list
 * despite erasure.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Server;

import java.util.List;

final class OrderDetailServerListType extends TypeToken<List<Server>> {

	final OrderDetailTask task;

	OrderDetailServerListType(OrderDetailTask task) {
		this.task = task;
	}

}
