/*
 * Shows a web page in a WebViewEx: onCreate loads the URI carried as the intent's data and puts
 * the intent's "title" extra in the header. The view gets a WebViewExClient, a WebViewClient and a
 * WebChromeClient, each built from this activity. The back key steps back through the page history
 * and closes the screen only when there is none left. Pause, resume, state saving and stop are
 * forwarded to the web view.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.WebViewEx;
import com.umeng.analytics.MobclickAgent;

/**
 * 浏览器页面，用以加载网页
 */
public class BrowserActivity extends Activity {
	WebViewEx webView;
	private Button backButton;
	private TextView titleView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		this.overridePendingTransition(0, R.anim.slide_from_left_out);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
		case R.id.back_arrow:
		case R.id.back_button:
			finish();
			overridePendingTransition(0, R.anim.slide_from_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The hardware-acceleration flag is set on the window before the content view, which is
		// when the platform requires it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.browser_page);
		// The activity registers itself with both ManageActivity and the application instance.
		RagdollApplication.getInstance().addActivity(this);
		webView = (WebViewEx) findViewById(R.id.browser);
		backButton = (Button) this.findViewById(R.id.back_button);
		this.findViewById(R.id.rightbar).setVisibility(View.INVISIBLE);
		webView.setWebViewExClient(new BrowserViewClient(this));
		titleView = (TextView) findViewById(R.id.title_text);
		backButton.setText("返回");
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		webView.setWebViewClient(new BrowserPageClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this, this));
		Intent intent = getIntent();
		// Without intent data nothing is loaded and the title keeps its layout text; the title
		// extra is read only when a URI is present.
		if (intent.getData() != null) {
			titleView.setText(intent.getStringExtra("title"));
			webView.loadUrl(intent.getData().toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed on every press (returns true), so it walks back through the
			// page history first; findNext(false) is then called on the web view after going back.
			if (webView.canGoBack()) {
				webView.goBack();
				webView.findNext(false);
			} else {
				finish();
				overridePendingTransition(0, R.anim.slide_from_left_out);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The web view's history and state go into the same bundle as the activity's own state.
		webView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Any page still loading is stopped once the screen is no longer visible.
		webView.stopLoading();
	}

}
