/*
 * A Gson type token for List<Server> that also holds the ServerListLoadTask passed to its
 * constructor.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Server;

import java.util.List;

final class CategoryServerListType extends TypeToken<List<Server>> {
    CategoryServerListType(ServerListLoadTask serverListLoadTask) {
        this.task = serverListLoadTask;
    }

    final ServerListLoadTask task;
}
