/*
 * Button listener for BrowserChromeClient's JavaScript alert dialog. The click confirms the stored
 * JsResult, which releases the page script waiting on the alert.
 */
package com.galrovel.customized.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener
  implements DialogInterface.OnClickListener
{
  final BrowserChromeClient client;
  private final JsResult result;

  JsAlertOkListener(BrowserChromeClient paramBrowserChromeClient, JsResult paramJsResult)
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
