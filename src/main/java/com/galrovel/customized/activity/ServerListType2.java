package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Server;

import java.util.List;

final class ServerListType2 extends TypeToken<List<Server>> {
    ServerListType2(ServerListLoadTask serverListLoadTask) {
        this.task = serverListLoadTask;
    }

    final ServerListLoadTask task;
}
