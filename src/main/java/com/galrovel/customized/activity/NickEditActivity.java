/*
 * Edits the user's nickname. onCreate pre-fills the edit box from the "NickName" extra, which
 * MineActivity supplies. Confirm copies the box into nickName and calls UpdateUserName, which
 * shows a progress dialog that cannot be dismissed and starts NickNameUpdateTask with this
 * activity. Every way out finishes the screen with the up_out animation.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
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

public class NickEditActivity extends Activity {
	private Button leftButton, submitButton;
	private TextView titleView;
	private EditText nickEdit;
	ProgressDialog progressDialog;
	/**
	 * nickName starts as an empty string, so it is non-null even when no extra arrives. userId is
	 * read from the "user_id" preference in onCreate.
	 */
	String nickName = "", userId;

	/**
	 * nickName must already hold the text to submit, and onClick sets it just before calling this
	 * method.
	 */
	public void UpdateUserName() {
		progressDialog = ProgressDialog.show(NickEditActivity.this, "温馨提示",
				"正在提交……");
		progressDialog.setCancelable(false);
		new NickNameUpdateTask(NickEditActivity.this).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The first argument, 0, means no enter animation for the screen underneath; up_out
		// animates this one away.
		overridePendingTransition(0, R.anim.up_out);
	}

	public void onClick(View v) {
		if (!Util.isFastDoubleClick()) {
			int id = v.getId();
			// The left text button, the left icon and the left action-bar button all close the
			// screen the same way.
			if (id == R.id.btn_left_text || id == R.id.iv_left_action_bar
					|| id == R.id.btn_left_action_bar) {
				finish();
				overridePendingTransition(0, R.anim.up_out);
			} else if (id == R.id.btn_confirm) {
				// The text is taken exactly as typed, with no check here, so an empty box submits
				// an empty nickname.
				nickName = nickEdit.getText().toString();
				UpdateUserName();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity
				.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_nick);
		// The right action-bar button is hidden because this screen uses btn_confirm to submit.
		findViewById(R.id.btn_right_action_bar).setVisibility(View.GONE);
		userId = Util.getString(this, "user_id");
		titleView = (TextView) findViewById(R.id.tv_title_bar);
		nickEdit = (EditText) findViewById(R.id.tv);
		leftButton = (Button) findViewById(R.id.btn_left_action_bar);
		submitButton = (Button) findViewById(R.id.btn_confirm);
		titleView.setText("设置昵称");
		leftButton.setText("我的");
		try {
			// The nickname is copied only when the extra is present. Otherwise the box keeps its
			// layout default and nickName stays "".
			if (getIntent().getStringExtra("NickName") != null) {
				nickName = getIntent().getStringExtra("NickName");
				nickEdit.setText(nickName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unlike the tab screens, these SDK calls are not wrapped in try blocks, and no page start
		// or end is reported.
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

}
