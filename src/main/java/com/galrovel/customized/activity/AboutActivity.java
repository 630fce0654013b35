/*
 * Shows the about screen, with the installed version name written on the update button. Tapping
 * that button creates an UpdateManager and calls checkUpdateInfo(true). onCreate turns off
 * automatic activity duration tracking, so page statistics for this screen come only from the
 * manual onPageStart and onPageEnd calls in onResume and onPause, which both use logTag.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.UpdateManager;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * @category 关于我们
 * 
 */
public class AboutActivity extends Activity {

	/**
	 * The page name given to both onPageStart and onPageEnd. The two calls must use the same
	 * string for a page visit to pair up.
	 */
	private final String logTag = "AboutActivity"; // 统计页面名称
    private Button backButton;//按钮
	private UpdateManager updateManager;

	// 点击事件监听器
	public void onClick(View v) {
		if(Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
		case R.id.back_title1:
		case R.id.titleleftbackBtnId:
			finish();
			overridePendingTransition(0,R.anim.zoom_exit);
			break;
		case R.id.update:
			// Each tap builds a new UpdateManager, and the field keeps only the latest one.
			updateManager = new UpdateManager(this);
			updateManager.checkUpdateInfo(true);
			break;
		default:
			break;
		}
	}
	
	@Override	
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(0,R.anim.zoom_exit);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
		MobclickAgent.setDebugMode( true );
		// With automatic tracking off, the manual calls in onResume and onPause are the only page
		// records for this screen.
		MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
		MobclickAgent.updateOnlineConfig( this );
		this.setContentView(R.layout.activity_about);
		backButton = (Button) findViewById(R.id.titleleftbackBtnId);
		findViewById(R.id.titlerightImage).setVisibility(View.INVISIBLE);
		TextView titleText = ((TextView) findViewById(R.id.titleText));
		Button update = (Button) findViewById(R.id.update);//更新点击按钮

		PackageManager packageManager = getPackageManager();
		try {
			// Reads versionName for this app's own package. If NameNotFoundException is thrown,
			// the button keeps its text from the layout.
			update.setText("当前版本"+packageManager.getPackageInfo(getPackageName(),0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		titleText.setText("关于我们");
		backButton.setText("更多");

	}


	@Override
	public void onPause() {
		super.onPause();
		// The page end is recorded before the session pause, the reverse of the order in onResume.
		MobclickAgent.onPageEnd(logTag);
		//友盟
		MobclickAgent.onPause(this);
		//JPush
		JPushInterface.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		//友盟
		MobclickAgent.onResume(this);
		//JPush
		JPushInterface.onResume(this);
	}



}
