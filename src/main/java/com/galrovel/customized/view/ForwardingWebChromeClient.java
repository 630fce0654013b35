/*
 * receives every WebChromeClient callback from the WebView and passes it on to the owning
 * WebViewEx's webChromeClient, whose return value becomes the answer. A few callbacks also run the
 * superclass default first. Alerts fall through to WebViewEx.client when the chrome client
 * declines them. Progress updates are written into WebViewEx.progress and drive the half-finished
 * event. ForwardingWebViewClient reads that progress and clears the flag at each page start.
 */
package com.galrovel.customized.view;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

final class ForwardingWebChromeClient
  extends WebChromeClient
{
  /**
   * the owning view; its webChromeClient and client fields are read on every call, so swapping
   * either takes effect on the next callback
   */
  final WebViewEx webView;
  
  ForwardingWebChromeClient(WebViewEx paramWebViewEx)
  {
    this.webView = paramWebViewEx;
  }
  
  @Override
  public final void onCloseWindow(WebView paramWebView)
  {
    webView.webChromeClient.onCloseWindow(paramWebView);
  }
  
  @Override
  public final boolean onConsoleMessage(ConsoleMessage paramConsoleMessage)
  {
    // the superclass's three-argument form gets the message, line number and source id first; only
    // the delegate's result is returned
    super.onConsoleMessage(paramConsoleMessage.message(), paramConsoleMessage.lineNumber(), paramConsoleMessage.sourceId());
    return webView.webChromeClient.onConsoleMessage(paramConsoleMessage);
  }
  
  @Override
  public final boolean onCreateWindow(WebView paramWebView, boolean paramBoolean1, boolean paramBoolean2, Message paramMessage)
  {
    return webView.webChromeClient.onCreateWindow(paramWebView, paramBoolean1, paramBoolean2, paramMessage);
  }
  
  @Override
  public final void onExceededDatabaseQuota(String paramString1, String paramString2, long paramLong1, long paramLong2, long paramLong3, WebStorage.QuotaUpdater paramQuotaUpdater)
  {
    // the superclass default runs first, then the delegate gets the same quota updater
    super.onExceededDatabaseQuota(paramString1, paramString2, paramLong1, paramLong2, paramLong3, paramQuotaUpdater);
    webView.webChromeClient.onExceededDatabaseQuota(paramString1, paramString2, paramLong1, paramLong2, paramLong3, paramQuotaUpdater);
  }
  
  @Override
  public final void onGeolocationPermissionsHidePrompt()
  {
    webView.webChromeClient.onGeolocationPermissionsHidePrompt();
  }
  
  @Override
  public final void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback)
  {
    webView.webChromeClient.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
  }
  
  @Override
  public final void onHideCustomView()
  {
    webView.webChromeClient.onHideCustomView();
  }
  
  @Override
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    // the chrome client is asked first and WebViewEx.client only if it returns false; when both
    // return false the WebView shows its default alert dialog
    return webView.webChromeClient.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult) ? true : webView.client.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
  }
  
  @Override
  public final boolean onJsBeforeUnload(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    return webView.webChromeClient.onJsBeforeUnload(paramWebView, paramString1, paramString2, paramJsResult);
  }
  
  @Override
  public final boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    return webView.webChromeClient.onJsConfirm(paramWebView, paramString1, paramString2, paramJsResult);
  }
  
  @Override
  public final boolean onJsPrompt(WebView paramWebView, String paramString1, String paramString2, String paramString3, JsPromptResult paramJsPromptResult)
  {
    return webView.webChromeClient.onJsPrompt(paramWebView, paramString1, paramString2, paramString3, paramJsPromptResult);
  }
  
  @Override
  public final boolean onJsTimeout()
  {
    return webView.webChromeClient.onJsTimeout();
  }
  
  @Override
  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    // progress is stored before the delegate runs, so the delegate and
    // ForwardingWebViewClient.shouldOverrideUrlLoading both see the latest value
    webView.progress = paramInt;
    webView.webChromeClient.onProgressChanged(paramWebView, paramInt);
    // report the page as half loaded once, when progress reaches 40
    if ((webView.progress >= 40) && (!webView.halfFinished))
    {
      // with updates 10, 35, 45 and 80 the condition first holds at 45;
      // ForwardingWebViewClient.onPageStarted clears halfFinished again for the next page
      webView.markHalfFinished();
      webView.client.onPageHalfFinished(paramWebView);
    }
  }
  
  @Override
  public final void onReachedMaxAppCacheSize(long paramLong1, long paramLong2, WebStorage.QuotaUpdater paramQuotaUpdater)
  {
    // as with the database quota, the superclass default runs before the delegate gets the same
    // updater
    super.onReachedMaxAppCacheSize(paramLong1, paramLong2, paramQuotaUpdater);
    webView.webChromeClient.onReachedMaxAppCacheSize(paramLong1, paramLong2, paramQuotaUpdater);
  }
  
  @Override
  public final void onReceivedIcon(WebView paramWebView, Bitmap paramBitmap)
  {
    webView.webChromeClient.onReceivedIcon(paramWebView, paramBitmap);
  }
  
  @Override
  public final void onReceivedTitle(WebView paramWebView, String paramString)
  {
    webView.webChromeClient.onReceivedTitle(paramWebView, paramString);
  }
  
  @Override
  public final void onReceivedTouchIconUrl(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    webView.webChromeClient.onReceivedTouchIconUrl(paramWebView, paramString, paramBoolean);
  }
  
  @Override
  public final void onRequestFocus(WebView paramWebView)
  {
    webView.webChromeClient.onRequestFocus(paramWebView);
  }
  
  @Override
  public final void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback)
  {
    webView.webChromeClient.onShowCustomView(paramView, paramCustomViewCallback);
  }
}
