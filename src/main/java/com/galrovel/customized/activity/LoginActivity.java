/*
 * Login screen. Tapping the code button copies the typed phone number into phoneNumber and starts
 * SendCodeTask. Tapping login shows a non-cancellable progress dialog and starts LoginTask.
 * onCreate binds the views and builds a VerifyCodeTimer and three click listeners, each
 * constructed with the activity itself so it can reach the activity's package fields.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * Log in with a phone number and a code sent by SMS or read out by a voice call. The code can be
 * requested again after the 61 s countdown.
 */
public class LoginActivity extends Activity {
	EditText phoneEdit, passwordEdit;
	/**
	 * Set only when the code button is tapped, so it holds the number as it was typed at that
	 * moment.
	 */
	String phoneNumber;
	CountDownTimer countDownTimer;
	Button sendCodeButton;
	View hintView;
	ProgressDialog loginDialog;

	public void onClick(View v) {
		// Taps that come too soon after the previous one are dropped, so a burst of taps cannot
		// start two tasks.
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
		case R.id.back_title1:
		case R.id.titleleftbackBtnId:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.btn_get:// 获取验证码
			phoneNumber = phoneEdit.getText().toString();
			new SendCodeTask(this).execute();
			break;
		case R.id.btn_login:// 登录
			// Created just before LoginTask starts, and null until the first login tap.
			loginDialog = ProgressDialog.show(this, "温馨提示", "正在登录……");
			loginDialog.setCancelable(false);
			new LoginTask(this).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		// Must run before setContentView, because Android throws when a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		((TextView) findViewById(R.id.titleText)).setText("登录");
		findViewById(R.id.titlerightImage).setVisibility(View.INVISIBLE);
		phoneEdit = (EditText) findViewById(R.id.et_account);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		sendCodeButton = (Button) findViewById(R.id.btn_get);
		hintView = findViewById(R.id.voice_tips);
		countDownTimer = new VerifyCodeTimer(this);
		findViewById(R.id.voice_button).setOnClickListener(new VerifyCodeClickListener(this));
		findViewById(R.id.disclaimer).setOnClickListener(new DisclaimerClickListener(this));
		findViewById(R.id.register_pact).setOnClickListener(new RegisterPactClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		// The analytics and push calls each sit in their own try, so a failure in one neither
		// skips the other nor escapes the lifecycle callback.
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
}
