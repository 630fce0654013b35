/*
 * Implements WebViewEx.Client for BrowserActivity and uses the view's clickable flag as a loading
 * guard. Clicks are turned off when shouldOverrideUrlLoading starts a navigation. They are turned
 * back on when the page is half finished or fails. Every boolean callback returns false, so the
 * default handling applies.
 */
package com.galrovel.customized.activity;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.galrovel.customized.view.WebViewEx;

final class BrowserViewClient
  implements WebViewEx.Client
{
  final BrowserActivity activity;

  BrowserViewClient(BrowserActivity paramBrowserActivity)
  {
    this.activity = paramBrowserActivity;
  }

  @Override
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    return false;
  }

  @Override
  public final void onNewPicture(WebView paramWebView, Picture paramPicture)
  {
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
  }

  @Override
  public final void onPageHalfFinished(WebView paramWebView)
  {
    // Clicks come back before the page fully finishes; onPageFinished leaves the flag alone.
    paramWebView.setClickable(true);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    paramWebView.setClickable(true);
  }

  @Override
  public final boolean onRedirectUrlLoading(WebView paramWebView, String paramString)
  {
    return false;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Stays off until onPageHalfFinished or onReceivedError turns it on; a navigation that
    // triggers neither leaves the view unclickable.
    paramWebView.setClickable(false);
    return false;
  }
}
