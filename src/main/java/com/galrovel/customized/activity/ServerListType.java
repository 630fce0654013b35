/*
 * Captures List<Server> as a Gson type so that Confirmation2DetailTask can parse the server_list
 * text into servers.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Server;

import java.util.List;

final class ServerListType extends TypeToken<List<Server>>
{
  final Confirmation2DetailTask task;

  ServerListType(Confirmation2DetailTask paramOrderDetailTask)
  {
    this.task = paramOrderDetailTask;
  }
}
