/*
 * Gson TypeToken carrying ServerDetails; ServerDetailLoadTask uses it to parse a single object.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.ServerDetails;

final class ServerDetailType extends TypeToken<ServerDetails> {
    ServerDetailType(ServerDetailLoadTask serverDetailLoadTask) {
        this.task = serverDetailLoadTask;
    }

    final ServerDetailLoadTask task;
}
