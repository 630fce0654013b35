/*
 * Builds the "more" tab, a menu of fixed actions. These include opening the app-store page for
 * this package, a call-service dialog, the about screen, a suggestion screen that needs a session,
 * and a logout confirmation. The two dialog branches each create a new CondimentDialog, then fill
 * its text and attach listeners that receive this activity. The quit button is visible only while
 * the stored sessionId ends with "1", and both onCreate and onResume re-check this.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.CondimentDialog;
import com.umeng.analytics.MobclickAgent;

public class MoreActivity extends Activity {
	private TextView titleView;
	/**
	 * Each dialog-opening branch replaces this with the dialog it just created.
	 */
	CondimentDialog dialog;
	
	public void onClick(View v) {
		// Taps rejected by Util.isFastDoubleClick do nothing. Branches that open a screen apply
		// the slide animation through the parent activity.
		if (!Util.isFastDoubleClick()) {
			int id = v.getId();
			if (id == R.id.tv_order) {
			} else if (id == R.id.tv_address) {// 评分
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
			    Intent intent=new Intent(Intent.ACTION_VIEW, uri);
			    // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task instead of on top
			    // of this one.
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				getParent().overridePendingTransition(R.anim.left_in,
						R.anim.right_out);
			} else if (id == R.id.tv_consumption) {// 联系我们
				dialog = new CondimentDialog(this,
						R.style.condiment_dialog, true);
				// The dialog is shown first, and its message, button label and listeners are set
				// afterwards.
				dialog.show();
				dialog.getTv().setText("投诉建议美容师可以拨打客服电话");
				dialog.getsubmit_button().setText("呼叫");
				dialog.getsubmit_button().setOnClickListener(
						new CallServiceClickListener(this));
				dialog.getCancel_button().setOnClickListener(
						new DismissDialogListener(this));
			} else if (id == R.id.tv_about) {// 关于我们
				startActivity(new Intent(MoreActivity.this, AboutActivity.class));
				getParent().overridePendingTransition(R.anim.left_in,
						R.anim.right_out);
			} else if (id == R.id.btn_suggestion) {// 投诉建议
				// A sessionId ending in "1" opens SuggestionActivity; any other value opens
				// LoginActivity.
				if (Util.getString(this, "sessionId")
						.endsWith("1")) {
					startActivity(new Intent(MoreActivity.this,
							SuggestionActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
			} else if (id == R.id.btn_quit) {// 退出当前账号
				dialog = new CondimentDialog(this,
						R.style.condiment_dialog, true);
				dialog.show();
				String msg = "提示\n确定要退出当前账号吗？";
				// Both spans cover indices 0 to 2, which is the two-character heading before the
				// newline. AbsoluteSizeSpan(36) sizes it in pixels and StyleSpan makes it bold,
				// while the question after the newline keeps the default style.
				SpannableString ss = new SpannableString(msg);
				ss.setSpan(new AbsoluteSizeSpan(36), 0,
						2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				dialog.getTv().setText(ss);
				dialog.getsubmit_button().setText("确定");
				dialog.getCancel_button().setText("点错了");
				// Confirming runs LogoutClickListener and cancelling runs CancelDialogListener,
				// and both get this activity.
				dialog.getsubmit_button().setOnClickListener(
						new LogoutClickListener(this));
				dialog.getCancel_button().setOnClickListener(
						new CancelDialogListener(this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity
				.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		titleView = (TextView) findViewById(R.id.tv_title);
		String sessionId = Util.getString(this, "sessionId");
		// INVISIBLE, rather than GONE, keeps the button's space in the layout when there is no
		// session.
		if (sessionId.endsWith("1")) {
			findViewById(R.id.btn_quit).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btn_quit).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for Back skips Activity's default back handling, so this tab is not
		// closed from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("LogoActivity", this.getClass()
				.getName());
		MobclickAgent.onPageEnd(this.getClass().getName());
		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {
		}
		try {
			JPushInterface.onPause(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String sessionId = Util.getString(this, "sessionId");
		if (sessionId.endsWith("1")) {
			// tableRow6 is made visible when a session exists but is never hidden in the else
			// branch, so once shown it stays shown for the rest of this activity's life.
			findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_quit).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btn_quit).setVisibility(View.INVISIBLE);
		}
		MobclickAgent.onPageStart(this.getClass().getName());
		try {
			MobclickAgent.onResume(this);
		} catch (Exception e) {
		}
		try {
			JPushInterface.onResume(this);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
