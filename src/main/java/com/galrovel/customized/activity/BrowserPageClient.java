/*
 * Handles page-level WebView events for BrowserActivity. Form resubmissions are always sent again
 * and SSL errors always cancel the load. An error on a URL with a fragment reloads the URL without
 * it and then steps back twice. Requests whose URL contains req=ajax get the device id added as an
 * imei parameter. URL loading is never overridden, so links open inside the WebView.
 */
package com.galrovel.customized.activity;

import android.net.http.SslError;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrovel.customized.utils.LogUtils;

final class BrowserPageClient extends WebViewClient
{
  final BrowserActivity activity;

  BrowserPageClient(BrowserActivity paramBrowserActivity)
  {
    this.activity = paramBrowserActivity;
  }

  @Override
  public final void onFormResubmission(WebView paramWebView, Message paramMessage1, Message paramMessage2)
  {
    // paramMessage2 is the resend message, so the form is posted again without asking the user.
    paramMessage2.sendToTarget();
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // Reload the failing URL without its fragment, then step back in the history
    if (paramString2.contains("#"))
    {
      LogUtils.Log("tomas", "failingurl = " + paramString2);
      String str = paramString2.split("#")[0];
      paramWebView.loadUrl(str);
      try
      {
        // The sleep blocks the thread delivering this callback for 400 ms before the two goBack
        // calls.
        Thread.sleep(400L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      paramWebView.goBack();
      paramWebView.goBack();
    }
  }

  @Override
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Cancelling stops the load for any SSL error, so such a page is never shown.
    paramSslErrorHandler.cancel();
  }

  @Override
  public final WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString)
  {
    // The device id is looked up on every intercepted request, including requests that are not
    // ajax. The imei part is joined with '&' onto the URL text as it stands.
    String str = ((TelephonyManager)this.activity.getSystemService("phone")).getDeviceId();
    // Ajax requests carry the device id
    return super.shouldInterceptRequest(paramWebView, paramString.contains("req=ajax") ? paramString + "&imei=" + str : paramString);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    return false;
  }
}
