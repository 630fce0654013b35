/*
 * Shows a completed payment. onCreate fills in the total and order id from the "Total" and
 * "order_id" extras and names the payment method from RagdollApplication.mPay_Method. Its button
 * broadcasts "PayResults", then finishes each activity that ManageActivity holds under a fixed
 * list of names, the order details screen among them. Last of all it closes itself.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * 类说明：支付结果
 * 
 * 
 */
public class PayResultsActivity extends Activity {

	// 控件
	private TextView totalText;
	private TextView orderText;
	private TextView messageText;

	/**
	 * Label under which the page start and end calls in onResume and onPause record this screen.
	 */
	private final String pageName = "AboutActivity";

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
		overridePendingTransition(0, R.anim.out_to_down);
	}

	/*
	 * 控制退出
	 */
	public void onClick(View v) {
		if (!Util.isFastDoubleClick()) {
			if (v.getId() == R.id.btn_get) {
				// Sent before any screen is closed; OrderDetailsActivity registers a receiver for
				// this action.
				sendBroadcast(new Intent("PayResults"));
				try {
					// Each lookup has its own try block so an exception while finishing one screen
					// does not stop the rest; a null lookup is skipped.
					if (ManageActivity.getActivity("BeauticianActivity") != null) {
						ManageActivity.getActivity("BeauticianActivity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (ManageActivity.getActivity("ServerDetailsActivity") != null) {
						ManageActivity.getActivity("ServerDetailsActivity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (ManageActivity.getActivity("ConfirmationActivity") != null) {
						ManageActivity.getActivity("ConfirmationActivity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (ManageActivity.getActivity("Confirmation2Activity") != null) {
						ManageActivity.getActivity("Confirmation2Activity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (ManageActivity.getActivity("Confirmation3Activity") != null) {
						ManageActivity.getActivity("Confirmation3Activity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (ManageActivity.getActivity("AppointmentActivity") != null) {
						ManageActivity.getActivity("AppointmentActivity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (ManageActivity.getActivity("OrderDetailsActivity") != null) {
						ManageActivity.getActivity("OrderDetailsActivity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (ManageActivity.getActivity("BeauticianServerListActivity") != null) {
						ManageActivity.getActivity("BeauticianServerListActivity").finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs after all the lookups, so this screen closes last.
				finish();
				overridePendingTransition(0, R.anim.out_to_down);
			}
		}
	}

	/**
	 * 控制界面显示
	 * 
	 * @param savedInstanceState
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		// Precedes setContentView, since requesting a window feature after content is set fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ------MobileAgent-------
		MobclickAgent.setDebugMode(true);
		// Turns off the SDK's automatic activity tracking, leaving the manual onPageStart and
		// onPageEnd calls with pageName to record the screen.
		MobclickAgent.openActivityDurationTrack(false);

		MobclickAgent.updateOnlineConfig(this);
		// 设置布局
		setContentView(R.layout.activity_pay_results);
		// 获取控件
		totalText = (TextView) findViewById(R.id.totalText);
		orderText = (TextView) findViewById(R.id.order_id);
		messageText = (TextView) findViewById(R.id.detailsText);
		// A missing extra yields null: the total shows blank, and the order line gets "null"
		// appended by string concatenation.
		totalText.setText(getIntent().getStringExtra("Total"));
		orderText.setText("用于支付订单" + getIntent().getStringExtra("order_id"));
		// mPay_Method must be set before this screen starts; a null value throws
		// NullPointerException here and onCreate fails.
		messageText.setText("尊敬的用户，您刚刚" + RagdollApplication.mPay_Method.getPay_name() + "支付成功了");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

}
