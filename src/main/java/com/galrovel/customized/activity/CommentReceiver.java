/*
 * Receiver tied to a CommentActivity. Its onReceive body is empty, so any intent it receives
 * changes no state.
 */
package com.galrovel.customized.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CommentReceiver extends BroadcastReceiver
{
  final CommentActivity activity;

  CommentReceiver(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
  }
}
