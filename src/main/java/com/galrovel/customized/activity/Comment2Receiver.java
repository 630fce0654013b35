/*
 * Receiver tied to a Comment2Activity. Its onReceive body is empty, so any intent it receives
 * changes no state.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Comment2Receiver extends BroadcastReceiver
{
  final Comment2Activity activity;

  Comment2Receiver(Comment2Activity paramComment2Activity)
  {
    this.activity = paramComment2Activity;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
  }
}
