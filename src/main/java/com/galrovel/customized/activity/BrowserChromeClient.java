/*
 * Handles the browser screen's WebView chrome events. It doubles storage quotas when they run out
 * and asks the user before granting geolocation. It replaces JavaScript alert and confirm boxes
 * with AlertDialogs that cannot be cancelled. It mirrors load progress, a page snapshot and the
 * title onto BrowserActivity.webView. The dialog buttons settle the page's JsResult through
 * JsAlertOkListener, JsConfirmOkListener and JsConfirmCancelListener. Alerts are built on the
 * activity passed in; geolocation and confirm dialogs are built on browserActivity.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.galrovel.customized.utils.LogUtils;

final class BrowserChromeClient extends WebChromeClient
{
  final BrowserActivity browserActivity;
  private final Activity activity;
  /**
   * Last progress value reported, from 0 to 100, stored on every callback including the final 100.
   */
  int progress = 0;

  BrowserChromeClient(BrowserActivity paramBrowserActivity, Activity paramActivity)
  {
    this.browserActivity = paramBrowserActivity;
    this.activity = paramActivity;
  }

  @Override
  public final void onExceededDatabaseQuota(String paramString1, String paramString2, long paramLong1, long paramLong2, long paramLong3, WebStorage.QuotaUpdater paramQuotaUpdater)
  {
    // The new quota is twice the estimated database size; for example, an estimate of 5,000,000
    // bytes grants 10,000,000.
    paramQuotaUpdater.updateQuota(2L * paramLong2);
    super.onExceededDatabaseQuota(paramString1, paramString2, paramLong1, paramLong2, paramLong3, paramQuotaUpdater);
  }

  @Override
  public final void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback)
  {
    // Final copies let the anonymous listeners capture them. OK grants and Cancel denies this
    // origin. The false third argument keeps the choice from being retained, so the prompt can
    // come back later. The dialog cannot be dismissed without a choice.
    final String origin = paramString;
    final GeolocationPermissions.Callback callback = paramCallback;
    new AlertDialog.Builder(this.browserActivity).setTitle("益友圈").setMessage(origin).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        callback.invoke(origin, true, false);
      }
    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        callback.invoke(origin, false, false);
      }
    }).setCancelable(false).create().show();
    super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
  }

  @Override
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    // Returning true tells WebView this alert is handled here, so the page script waits until OK
    // confirms the JsResult.
    new AlertDialog.Builder(this.activity).setTitle("益友圈").setMessage(paramString2).setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, paramJsResult)).setCancelable(false).create().show();
    return true;
  }

  @Override
  public final boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    // OK confirms and Cancel cancels the result the page script is waiting on; as for alerts, the
    // dialog cannot be dismissed without one of them.
    new AlertDialog.Builder(this.browserActivity).setTitle("益友圈").setMessage(paramString2).setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, paramJsResult)).setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, paramJsResult)).setCancelable(false).create().show();
    return true;
  }

  @Override
  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    LogUtils.Log("urls:newProgress", ":" + paramInt);
    this.progress = paramInt;
    // At 100 the bar is hidden and the progress value is not pushed to it.
    if (paramInt == 100)
    {
      this.browserActivity.webView.progressbar.setVisibility(View.GONE);
      return;
    }
    // Any lower value shows a hidden bar again, so a new load after a finished one makes it
    // reappear.
    if (this.browserActivity.webView.progressbar.getVisibility() == View.GONE)
      this.browserActivity.webView.progressbar.setVisibility(View.VISIBLE);
    this.browserActivity.webView.progressbar.setProgress(paramInt);
  }

  @Override
  public final void onReachedMaxAppCacheSize(long paramLong1, long paramLong2, WebStorage.QuotaUpdater paramQuotaUpdater)
  {
    // Grants twice the storage the cache needs; for example, 2,000,000 bytes needed gives a quota
    // of 4,000,000.
    paramQuotaUpdater.updateQuota(2L * paramLong1);
    super.onReachedMaxAppCacheSize(paramLong1, paramLong2, paramQuotaUpdater);
  }

  @Override
  public final void onReceivedIcon(WebView paramWebView, Bitmap paramBitmap)
  {
    try
    {
      // Each icon callback captures the WebView's current drawing cache as its snapshot and turns
      // caching off again afterwards. A null capture leaves the earlier snapshot in place.
      this.browserActivity.webView.setDrawingCacheEnabled(true);
      this.browserActivity.webView.buildDrawingCache();
      Bitmap localBitmap = this.browserActivity.webView.getDrawingCache();
      if (localBitmap != null)
        this.browserActivity.webView.setSnapshot(localBitmap);
      this.browserActivity.webView.setDrawingCacheEnabled(false);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    super.onReceivedIcon(paramWebView, paramBitmap);
  }

  @Override
  public final void onReceivedTitle(WebView paramWebView, String paramString)
  {
    super.onReceivedTitle(paramWebView, paramString);
    // The title is copied to webView's own field after the base class has handled it.
    this.browserActivity.webView.setmTitle(paramString);
  }
}
