/*
 * gives WebViewEx a default client that ignores every page event and reports that it handled
 * nothing, so each boolean callback returns false and the WebView keeps its default behaviour
 */
package com.galrovel.customized.view;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.webkit.JsResult;
import android.webkit.WebView;

final class EmptyWebViewClient
  implements WebViewEx.Client
{
  final WebViewEx webView;
  
  EmptyWebViewClient(WebViewEx paramWebViewEx)
  {
    this.webView = paramWebViewEx;
  }
  
  @Override
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    // false tells ForwardingWebChromeClient.onJsAlert that the alert was not handled, so the
    // WebView shows its own dialog
    return false;
  }
  
  @Override
  public final void onNewPicture(WebView paramWebView, Picture paramPicture) {}
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString) {}
  
  @Override
  public final void onPageHalfFinished(WebView paramWebView) {}
  
  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {}
  
  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {}
  
  @Override
  public final boolean onRedirectUrlLoading(WebView paramWebView, String paramString)
  {
    return false;
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // false through ForwardingWebViewClient.shouldOverrideUrlLoading lets the WebView load the URL
    // itself; onRedirectUrlLoading above behaves the same for redirects
    return false;
  }
}
