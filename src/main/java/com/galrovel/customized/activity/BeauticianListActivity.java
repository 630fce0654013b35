/*
 * Shows a list of beauticians for the stored city, using a BeauticianAdapter over the beauticians
 * list and a ListViewContral that hands scroll events to a BeauticianPageLoader built on this
 * activity. onCreate reads the city code and city name from stored settings, shows a blocking
 * progress dialog, starts a DistrictLoadTask and listens for the "ChangedArea" broadcast through a
 * BeauticianListChangedAreaReceiver. Those helpers are given this activity, so the package-private
 * fields (the lists, area ids, dialog and adapter) are the state they can share with it. The
 * area-select control opens a QuickActionList tied to the title view.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.BeauticianAdapter;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.model.DistrictInfo;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.ListViewContral;
import com.galrovel.customized.view.ListViewContral.ScrollInterface;
import com.galrovel.customized.view.QuickActionList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BeauticianListActivity extends Activity implements OnClickListener {
	BeauticianAdapter adapter;
	ListView listView;
	ListViewContral listViewContral;
	ProgressDialog progressDialog;
	QuickActionList quickActionList;
	/**
	 * The adapter keeps a reference to this exact list object, so items added to it appear after
	 * the adapter is notified; if the field is ever reassigned, initList has to run to build an
	 * adapter over the new list.
	 */
	List<Beautician> beauticians = new ArrayList<Beautician>();
	List<DistrictInfo> districts = new ArrayList<DistrictInfo>();
	String cityCode = "0";
	String districtId = "";
	String areaId = "";
	String areaLabel = "";
	private TextView titleView;
	private BroadcastReceiver areaChangeReceiver = new BeauticianListChangedAreaReceiver(
			this);

	private ScrollInterface scrollListener = new BeauticianPageLoader(this);

	/**
	 * Repeats the adapter and ListViewContral setup from onCreate with the same scrollListener, so
	 * the list view is rebound to whatever beauticians currently points at.
	 */
	final void initList() {
		adapter = new BeauticianAdapter(BeauticianListActivity.this,
				beauticians);
		listView.setAdapter(adapter);
		listViewContral = new ListViewContral();
		listViewContral.bind(listView, scrollListener);
	}

	@Override
	public void onClick(View v) {
		// Util.isFastDoubleClick decides whether this tap came too soon after the last one; such
		// taps are dropped so the popup is not opened twice.
		if (Util.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.area_select:
			quickActionList.show(v);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		// requestWindowFeature has to run before setContentView; Android rejects it once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.beautician_list);
		cityCode = Util.getString(this, "city_code");
		// The label wraps the stored city name and is both the starting title and the text the
		// area view begins with.
		areaLabel = "全部" + Util.getString(this, "city_name") + "地区";
		listView = (ListView) this.findViewById(R.id.beautician_list);
		titleView = (TextView) findViewById(R.id.title);
		quickActionList = new QuickActionList(this);
		titleView.setText(areaLabel);
		quickActionList.setAreaView(titleView);
		// Not cancellable, so the back key cannot close it; it stays until code holding
		// progressDialog dismisses it.
		progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		progressDialog.setCancelable(false);
		adapter = new BeauticianAdapter(BeauticianListActivity.this,
				beauticians);
		listView.setAdapter(adapter);
		listViewContral = new ListViewContral();
		listViewContral.bind(listView, scrollListener);
		new DistrictLoadTask(this).execute();
		IntentFilter intentFilter = new IntentFilter("ChangedArea");
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// Android reports a leaked receiver or throws IllegalArgumentException on a second
		// unregister.
		registerReceiver(areaChangeReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// 注销广播接收器
		if (areaChangeReceiver != null) {
			unregisterReceiver(areaChangeReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd uses the same class-name key as onPageStart in onResume; the analytics and
		// push calls are wrapped so any exception they throw is dropped and the lifecycle
		// continues.
		MobclickAgent.onPageEnd(getClass().getName());
		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {
		}
		try {
			JPushInterface.onPause(this);
		} catch (Exception e2) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(BeauticianListActivity.this.getClass()
				.getName());
		try {
			MobclickAgent.onResume(this);
		} catch (Exception e) {
		}
		try {
			JPushInterface.onResume(this);
		} catch (Exception e2) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


}
