/*
 * OK button listener for BrowserChromeClient's JavaScript confirm dialog. Confirming the stored
 * JsResult makes the page's confirm() call return true.
 */
package com.galrovel.customized.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener
  implements DialogInterface.OnClickListener
{
  final BrowserChromeClient client;
  private final JsResult result;

  JsConfirmOkListener(BrowserChromeClient paramBrowserChromeClient, JsResult paramJsResult)
  {
    this.client = paramBrowserChromeClient;
    this.result = paramJsResult;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.result.confirm();
  }
}
