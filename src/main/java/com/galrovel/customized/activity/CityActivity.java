/*
 * Shows the cities list through a CityAdapter over the cities field and hands item taps to a
 * CityItemClickListener built on this activity. onCreate also configures Umeng analytics, and
 * pause and resume report a fixed page name. When a screen started with request code 1 returns
 * RESULT_OK, this screen closes too, with the same slide-out used by the back controls.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.CityAdapter;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends Activity {
	private ListView listView;
	private CityAdapter adapter;
	private TextView titleView;
	/**
	 * Shared by reference with the adapter; it starts empty.
	 */
	List<String> cities = new ArrayList<String>();


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result or request code falls through to the superclass with no action here.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1:
				finish();
				overridePendingTransition(0, R.anim.slide_from_left_out);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		this.overridePendingTransition(0, R.anim.slide_from_left_out);
	}

	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Debug mode turns on Umeng's logging; openActivityDurationTrack(false) switches off its
		// automatic per-activity tracking so the onPageStart and onPageEnd calls below define the
		// pages.
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		setContentView(R.layout.city_list);
		listView = (ListView) this.findViewById(R.id.listview);
		adapter = new CityAdapter(this, cities);
		listView.setAdapter(adapter);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("城市中心");
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}


	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one in onResume for the start and end calls to pair up.
		MobclickAgent.onPageEnd("Game_Center");
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Game_Center");
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

}
