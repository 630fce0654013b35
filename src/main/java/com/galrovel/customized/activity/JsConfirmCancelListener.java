/*
 * Cancel button listener for BrowserChromeClient's JavaScript confirm dialog. Cancelling the
 * stored JsResult makes the page's confirm() call return false.
 */
package com.galrovel.customized.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener
  implements DialogInterface.OnClickListener
{
  final BrowserChromeClient client;
  private final JsResult result;

  JsConfirmCancelListener(BrowserChromeClient paramBrowserChromeClient, JsResult paramJsResult)
  {
    this.client = paramBrowserChromeClient;
    this.result = paramJsResult;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.result.cancel();
  }
}
