/*
 * passes each new picture the WebView draws to the owning WebViewEx's client via onNewPicture
 */
package com.galrovel.customized.view;

import android.graphics.Picture;
import android.webkit.WebView;

final class PictureListenerForwarder
  implements WebView.PictureListener
{
  final WebViewEx webView;
  
  PictureListenerForwarder(WebViewEx paramWebViewEx)
  {
    this.webView = paramWebViewEx;
  }
  
  @Override
  public final void onNewPicture(WebView paramWebView, Picture paramPicture)
  {
    webView.client.onNewPicture(paramWebView, paramPicture);
  }
}
