/*
 * Builds the account tab. The stored sessionId decides the layout: if it ends with "1", the login
 * button is hidden, the nickname row is shown and user data is loaded through UserInfoTask.
 * Otherwise only the login button shows. Menu taps open other screens, but taps that need a
 * session are routed to LoginActivity when there is none. The invite item builds a bottom-anchored
 * dialog whose text comes from shareCode and sharePageDesc, and whose two icons send a text
 * message to WeChat through shareToWeixin, which then closes that dialog. MineReceiver is
 * registered for the "Modify" and "NickName" broadcasts in onCreate and unregistered in onDestroy.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.data.User;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class MineActivity extends Activity {
	public User user;
	ProgressDialog progressDialog;
	String userId;
	TextView nickNameView, subtitleView;
	private IWXAPI wxApi;
	/**
	 * Flags passed to shareToWeixin. Only timelineScene is compared there, so any other value,
	 * sessionScene included, produces a chat share.
	 */
	final int timelineScene = 1;
	final int sessionScene = 0;
	/**
	 * No code in this class assigns these fields. The invite dialog reads shareCode and
	 * sharePageDesc when it is built, and shareToWeixin reads shareTemplate and shareCode.
	 */
	String shareCode, sharePageDesc;
	String shareTemplate;
	/**
	 * Created along with the activity and given a reference to it. onCreate registers it and
	 * onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver = new MineReceiver(this);
	/**
	 * Shows a progress dialog that back and outside touches cannot dismiss. It then refreshes
	 * userId from the "user_id" preference and starts UserInfoTask with this activity.
	 */
	final void loadUserData() {
		progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		progressDialog.setCancelable(false);
		userId = Util.getString(this, "user_id");
		new UserInfoTask(this).execute();
	}

	/**
	 * Clicks that Util.isFastDoubleClick rejects are ignored. Every branch that opens a screen
	 * sets the slide animation on the parent activity rather than on this one.
	 */
	public void onClick(View v) {
		if (!Util.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.btn_login:// 登录、注册
				startActivity(new Intent(this, LoginActivity.class));
				// The transition is requested through getParent(), the activity that embeds this
				// one, so the animation applies to the whole hosted screen.
				getParent()
						.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.tv_order:
				
				// The order, address, consumption and invite items all use the same check: a
				// sessionId ending in "1" opens the item, and anything else opens LoginActivity
				// instead.
				if (Util.getString(this, "sessionId").endsWith("1")) {
					// This static flag is reset to false before PreferentialActivity starts, so
					// that screen always opens with it false from here.
					RagdollApplication.isPay = false;
					startActivity(new Intent(this, PreferentialActivity.class));
					
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
				break;
			case R.id.tv_address:// 收货地址
				if (Util.getString(this, "sessionId").endsWith("1")) {
					// The static flag is cleared before AddressActivity opens, in the same way
					// isPay is cleared for the order item.
					RagdollApplication.AddressEdit = false;
					startActivity(new Intent(this, AddressActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
				break;
			case R.id.tv_consumption:// 消费记录
				if (Util.getString(this, "sessionId").endsWith("1")) {
					startActivity(new Intent(this, ConsumptionActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
				break;
			case R.id.tv_about:// 邀请好友
				if (Util.getString(this, "sessionId").endsWith("1")) {
					// Each tap inflates a fresh layout and creates a new Dialog, replacing the
					// previous view and dialog fields.
					dialogView = View.inflate(this, R.layout.grid, null);
					dialogLayout = (LinearLayout) dialogView
							.findViewById(R.id.grid_layout);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogLayout
							.getLayoutParams();
					// Sizes are given in dp and converted to pixels with density. For example, 64
					// dp at density 2.0 gives a row 128 px high.
					density = getResources().getDisplayMetrics().density;
					params.height = (int) (64 * density);
					dialogLayout.setLayoutParams(params);
					photoView = (ImageView) dialogView.findViewById(R.id.iv_photo);
					LinearLayout.LayoutParams photo = (LinearLayout.LayoutParams) photoView
							.getLayoutParams();
					// At density 1.5 the photo icon becomes 75 by 75 px. The cast to int truncates
					// fractional pixels.
					photo.height = (int) (density * 50);
					photo.width = (int) (density * 50);
					photoView.setLayoutParams(photo);
					shareIconView = (ImageView) dialogView
							.findViewById(R.id.iv_share_icon);
					LinearLayout.LayoutParams share = (LinearLayout.LayoutParams) shareIconView
							.getLayoutParams();
					// The share icon is 55 dp square and is centred in its row through the gravity
					// set below.
					share.height = (int) (density * 55);
					share.width = (int) (density * 55);
					nameView = (TextView) dialogView.findViewById(R.id.tv_name);
					descriptionView = (TextView) dialogView
							.findViewById(R.id.tv_description);
					share.gravity = Gravity.CENTER;
					shareIconView.setLayoutParams(share);
					nameView.setText(shareCode);
					// The leading full-width spaces indent the description.
					descriptionView.setText("　　" + sharePageDesc);
					dialog = new Dialog(this,
							R.style.dialog);
					dialog.setContentView(dialogView);
					dialog.setCanceledOnTouchOutside(true);
					// The dialog window is stretched to the width of the display captured in
					// onCreate, then pinned to the bottom edge.
					WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
					layout.width = display.getWidth();
					dialog.getWindow().setAttributes(layout);
					dialog.getWindow().setGravity(Gravity.BOTTOM);
					dialog.show();
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					getParent()
							.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
				break;
			// Both share cases end by dismissing the dialog field, so they depend on the invite
			// dialog having been built by the tv_about branch.
			case R.id.iv_share_icon:// 分享到朋友圈
				shareToWeixin(timelineScene);
				break;
			case R.id.iv_photo:// 分享给微信好友
				shareToWeixin(sessionScene);
				break;
			case R.id.ll_nick:// 修改昵称
				// NickEditActivity reads the "NickName" extra and pre-fills its edit box with the
				// nickname currently shown.
				Intent intent = new Intent(MineActivity.this, NickEditActivity.class);
				intent.putExtra("NickName", nickNameView.getText().toString());
				startActivity(intent);
				getParent()
						.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			}
		}
	}

	/**
	 * Replaces "{1}" in shareTemplate with shareCode: "Hi {1}" with "Amy" gives "Hi Amy". Both must
	 * be non-null, because String.replace throws on null. The invite dialog closes right after the
	 * request is handed over; the tab itself stays (finishing it would close its host).
	 */
	private void shareToWeixin(int sceneFlag) {
		String text = shareTemplate.replace("{1}", shareCode);
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;  
		// The logo drawable is decoded again on every share and attached as the message thumbnail.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Adding the current millisecond time gives each request its own transaction id, "text"
		// followed by the millis value.
		req.transaction = "text" + System.currentTimeMillis();
		req.message = msg;
		// Only the timeline flag chooses the timeline scene; every other value falls through to
		// the chat scene.
		if (sceneFlag == timelineScene) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		wxApi.sendReq(req);
		dialog.dismiss();
	}

	/**
	 * These fields are set by the invite branch of onClick, apart from display and density, which
	 * are set in onCreate.
	 */
	private Dialog dialog;
	private ImageView photoView, shareIconView;
	private TextView nameView, descriptionView;
	private LinearLayout dialogLayout;
	private View dialogView;
	private Display display;
	private float density;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity
				.addActiviy(Util.getRunningActivityName(this), this);
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mine);
		display = getWindowManager().getDefaultDisplay();
		nickNameView = (TextView) findViewById(R.id.tv);
		subtitleView = (TextView) findViewById(R.id.tv_subtitle);
		density = getResources().getDisplayMetrics().density;
		// This first visibility pass matches onResume, but only here does a session also trigger
		// loadUserData.
		String sessionId = Util.getString(this, "sessionId");
		if (sessionId.endsWith("1")) {
			findViewById(R.id.btn_login).setVisibility(View.GONE);
			findViewById(R.id.ll_nick).setVisibility(View.VISIBLE);
			loadUserData();
		} else {
			findViewById(R.id.btn_login).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_nick).setVisibility(View.GONE);
		}
		// The API object is created without an app id, and registerApp then supplies the id used
		// for later requests.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		IntentFilter filter = new IntentFilter();
		filter.addAction("Modify");  
		filter.addAction("NickName");  
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Any exception from unregisterReceiver is swallowed, and the finally block ensures
		// super.onDestroy still runs.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		} finally {
			super.onDestroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false reports Back as unhandled, which skips Activity's default handling, so
		// this tab never runs onBackPressed itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("LogoActivity", this.getClass().getName());
		MobclickAgent.onPageEnd(this.getClass().getName());
		// Each SDK call gets its own try block, so a failure in the analytics pause cannot stop
		// the push pause.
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
		// The session is checked again on every resume, so coming back from LoginActivity updates
		// the button and nickname row. User data is not reloaded here.
		String sessionId = Util.getString(this, "sessionId");
		if (sessionId.endsWith("1")) {
			findViewById(R.id.btn_login).setVisibility(View.GONE);
			findViewById(R.id.ll_nick).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btn_login).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_nick).setVisibility(View.GONE);
		}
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
