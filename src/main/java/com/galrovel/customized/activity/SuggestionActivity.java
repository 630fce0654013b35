/*
 * Feedback screen. onCreate reads the stored phone number and city into contactPhone and
 * contactCity and gives the send button a SuggestionClickListener. submitSuggestion shows a
 * non-cancellable dialog and starts SubmitFeedbackTask, which is constructed with the activity and
 * so can reach feedbackInput and the contact fields.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * Feedback and complaints: the typed text goes to the server with the user's stored phone number
 * and city.
 */
public class SuggestionActivity extends Activity {
	EditText feedbackInput;
	ProgressDialog loadingDialog;
	/**
	 * All start as empty strings, not null; onCreate assigns only contactPhone and contactCity.
	 */
	String userId = "", contactPhone = "", contactEmail = "", contactQq = "", contactAddress = "",
			contactCity = "", contactDistrict = "", content = "";

	/**
	 * Shows the dialog and sends the feedback.
	 */
	final void submitSuggestion() {
		// The dialog is shown before the task starts, so it is already up when the task's results
		// come back.
		loadingDialog = ProgressDialog.show(this, "温馨提示", "正在提交……");
		loadingDialog.setCancelable(false);
		new SubmitFeedbackTask(this).execute();
	}

	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
		case R.id.back_title1:
		case R.id.titleleftbackBtnId:
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupleback);
		((TextView) findViewById(R.id.titleText)).setText("投诉建议");
		findViewById(R.id.titlerightImage).setVisibility(View.INVISIBLE);
		feedbackInput = (EditText) findViewById(R.id.suggestion);
		// Read once at creation, so stored values changed later are not seen by this screen while
		// it stays open.
		contactPhone = Util.getString(this, "Phonenumber");
		contactCity = Util.getString(this, "city_name");
		findViewById(R.id.sentsuggestion).setOnClickListener(new SuggestionClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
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
