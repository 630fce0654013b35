package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Server;

import java.util.List;

/**
 * Gives Gson the full generic type List<Server>, which erasure would otherwise lose.
 */
final class ServerListTypeToken2 extends TypeToken<List<Server>> {

	final OrderDetailTask2 task;

	ServerListTypeToken2(OrderDetailTask2 task) {
		this.task = task;
	}

}
