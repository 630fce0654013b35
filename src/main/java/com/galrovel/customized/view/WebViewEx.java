package com.galrovel.customized.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin load progress bar along its top and a Client told of page events. The real
 * clients are a ForwardingWebViewClient and a ForwardingWebChromeClient; the clients set through
 * setWebViewClient / setWebChromeClient are kept as their delegates.
 */
public class WebViewEx extends WebView {

	/**
	 * Page events beyond those of WebViewClient: half loaded, and http loads that start while a
	 * page is still loading (redirects).
	 */
	public interface Client {
		boolean onJsAlert(WebView view, String url, String message, JsResult result);

		void onNewPicture(WebView view, Picture picture);

		void onPageFinished(WebView view, String url);

		void onPageHalfFinished(WebView view);

		void onPageStarted(WebView view, String url, Bitmap favicon);

		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

		boolean onRedirectUrlLoading(WebView view, String url);

		boolean shouldOverrideUrlLoading(WebView view, String url);
	}

	public ProgressBar progressbar;

	Client client = new EmptyWebViewClient(this);
	WebViewClient webViewClient = new WebViewClient();
	WebChromeClient webChromeClient = new WebChromeClient();
	/** Last progress reported for the current page, 0 to 100. */
	int progress;
	/** Whether the current page has been reported half loaded. */
	boolean halfFinished;

	private Bitmap snapshot;
	private String mTitle;

	public WebViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		addView(progressbar, new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
		super.setWebViewClient(new ForwardingWebViewClient(this));
		super.setWebChromeClient(new ForwardingWebChromeClient(this));
		setPictureListener(new PictureListenerForwarder(this));
		setOnTouchListener(new FocusOnTouchListener(this));
	}

	public void setWebViewExClient(Client client) {
		this.client = client;
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		this.webViewClient = client;
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		this.webChromeClient = client;
	}

	void markHalfFinished() {
		halfFinished = true;
	}

	/**
	 * Keeps a snapshot of the page.
	 */
	public void setSnapshot(Bitmap bitmap) {
		this.snapshot = bitmap;
	}

	public void setmTitle(String title) {
		this.mTitle = title;
	}
}
