/*
 * receives every WebViewClient callback from the WebView and passes it on to the owning
 * WebViewEx's webViewClient. Page start, finish and error are then also reported to
 * WebViewEx.client. At each page start it clears WebViewEx.halfFinished, which
 * ForwardingWebChromeClient sets again once progress reaches 40. URL loads are offered to the
 * delegate first; if it declines, the progress and that flag decide which client method answers.
 */
package com.galrovel.customized.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ForwardingWebViewClient
  extends WebViewClient
{
  /**
   * the owning view; its webViewClient, client, progress and halfFinished are read on every
   * callback
   */
  final WebViewEx webView;
  
  ForwardingWebViewClient(WebViewEx paramWebViewEx)
  {
    this.webView = paramWebViewEx;
  }
  
  @Override
  public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    webView.webViewClient.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
  }
  
  @Override
  public final void onFormResubmission(WebView paramWebView, Message paramMessage1, Message paramMessage2)
  {
    webView.webViewClient.onFormResubmission(paramWebView, paramMessage1, paramMessage2);
  }
  
  @Override
  public final void onLoadResource(WebView paramWebView, String paramString)
  {
    webView.webViewClient.onLoadResource(paramWebView, paramString);
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // the delegate sees the finished page before WebViewEx.client
    webView.webViewClient.onPageFinished(paramWebView, paramString);
    webView.client.onPageFinished(paramWebView, paramString);
  }
  
  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    // a new page has not been half loaded yet
    webView.halfFinished = false;
    // the flag is cleared before either listener runs, so both see the new page as not yet half
    // loaded
    webView.webViewClient.onPageStarted(paramWebView, paramString, paramBitmap);
    webView.client.onPageStarted(paramWebView, paramString, paramBitmap);
  }
  
  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    webView.webViewClient.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    webView.client.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
  }
  
  @Override
  public final void onReceivedHttpAuthRequest(WebView paramWebView, HttpAuthHandler paramHttpAuthHandler, String paramString1, String paramString2)
  {
    webView.webViewClient.onReceivedHttpAuthRequest(paramWebView, paramHttpAuthHandler, paramString1, paramString2);
  }
  
  @Override
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // the superclass default runs on the handler first, then the delegate receives the same
    // handler and error
    super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
    webView.webViewClient.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
  }
  
  @Override
  public final void onScaleChanged(WebView paramWebView, float paramFloat1, float paramFloat2)
  {
    webView.webViewClient.onScaleChanged(paramWebView, paramFloat1, paramFloat2);
  }
  
  @Override
  public final void onUnhandledKeyEvent(WebView paramWebView, KeyEvent paramKeyEvent)
  {
    webView.webViewClient.onUnhandledKeyEvent(paramWebView, paramKeyEvent);
  }
  
  @Override
  public final boolean shouldOverrideKeyEvent(WebView paramWebView, KeyEvent paramKeyEvent)
  {
    // the delegate's answer is ignored; returning false always lets the WebView handle the key
    // itself
    webView.webViewClient.shouldOverrideKeyEvent(paramWebView, paramKeyEvent);
    return false;
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // an http load after progress started but before the page is half loaded counts as a redirect
    return webView.webViewClient.shouldOverrideUrlLoading(paramWebView, paramString) ? true : (webView.progress > 0 && !webView.halfFinished && paramString.startsWith("http")) ? webView.client.onRedirectUrlLoading(paramWebView, paramString) : webView.client.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
