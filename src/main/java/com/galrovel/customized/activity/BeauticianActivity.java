/*
 * Lists beauticians in a ListView, with an area filter for the stored city. onCreate reads the
 * stored city code and name and shows a loading dialog the user cannot dismiss. It then binds the
 * adapter and scroll loader, starts LoadDistrictTask and registers a receiver for the
 * "ChangedArea" broadcast. The beauticians and districts lists are fields shared with the helper
 * classes that receive this activity, and the area picker opens from the change_bar view.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.galrovel.customized.view.QuickActionList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BeauticianActivity extends Activity implements View.OnClickListener {

	ListView listView;
	BeauticianAdapter adapter;
	List<Beautician> beauticians = new ArrayList<Beautician>();
	List<DistrictInfo> districts = new ArrayList<DistrictInfo>();
	private Button filterButton;
	private TextView titleView, cityView, detailTitleView;
	/**
	 * cityCode starts as "0", but onCreate replaces it with the stored "city_code". areaLabel is
	 * built in onCreate from the stored city name and shown as the initial area.
	 */
	String cityCode = "0", districtId = "", areaId = "",areaLabel="";
	ListViewContral listController;
	private BroadcastReceiver receiver = new ChangedAreaReceiver(this);
	/**
	 * Handed to ListViewContral.bind in setupAdapter, together with listView.
	 */
	private ListViewContral.ScrollInterface scrollInterface = new BeauticianLoader(this);
	ProgressDialog loadingDialog;
	QuickActionList quickActionList;
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		this.finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@Override
	public void onClick(View v) {
		if(Util.isFastDoubleClick()) {
			return;
		}
		int id = v.getId();
		switch(id) {
		case R.id.back_title:
		case R.id.back_title1:
		case R.id.headerLeftTV:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.change_bar:
			// Opens the area list anchored to the tapped view; cityView was given to it in
			// onCreate as its label.
			quickActionList.show(v);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this),this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appointment_search);
		
		cityCode = Util.getString(this, "city_code");
		this.areaLabel = "全部"+Util.getString(this, "city_name") + "地区";
		
		
		listView = (ListView)findViewById(R.id.appointment_beauticians);
		
		titleView = (TextView) findViewById(R.id.textview_title);
		cityView = (TextView) findViewById(R.id.coupon);
		titleView.setText("选择美容师");
		detailTitleView = (TextView) findViewById(R.id.headerLeftTV);
		detailTitleView.setText("项目详情");
		findViewById(R.id.more_title).setVisibility(View.GONE);
		quickActionList = new QuickActionList(this);
		cityView.setText(areaLabel);
		quickActionList.setAreaView(cityView);

		// setCancelable(false) keeps the back key from closing it, so it stays until other code
		// dismisses it.
		loadingDialog = ProgressDialog.show(BeauticianActivity.this,"温馨提示", "正在加载……");
		loadingDialog.setCancelable(false);
		setupAdapter();
		new LoadDistrictTask(this).execute(new Integer[0]);
		
		IntentFilter filter_notice = new IntentFilter("ChangedArea");
		filterButton = (Button) findViewById(R.id.selectbtn);
		filterButton.setOnClickListener(new AppointmentButtonClickListener(BeauticianActivity.this));
		registerReceiver(receiver, filter_notice);
	}
	
	/**
	 * Binds an adapter over the beauticians field and a new ListViewContral over the list with
	 * scrollInterface. It must run after listView is looked up, and each call replaces the
	 * previous controller.
	 */
	final void setupAdapter() {
		adapter = new BeauticianAdapter(this, this.beauticians);
		listView.setAdapter(adapter);
		this.listController = new ListViewContral();
		listController.bind(listView, scrollInterface);
	}
	
	@Override
	protected void onDestroy() 
	{
		// Releases the receiver registered in onCreate before the activity is torn down.
		if(receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	   // Ends the analytics page started in onResume; SDK exceptions are swallowed so pausing
	   // never throws from here.
	   MobclickAgent.onPageEnd(getClass().getName());

		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {

		}
		 try{
	            JPushInterface.onPause(this);
	            }catch (Exception e) {
	            
	            }
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Starts the analytics page that onPause ends, then resumes the SDK sessions, swallowing
		// their exceptions.
		MobclickAgent.onPageStart(getClass().getName());
		try {
			MobclickAgent.onResume(this);
		} catch (Exception e) {
		}
		 try{
	            JPushInterface.onResume(this);
	            }catch (Exception e) {
	            
	            }
	}

	@Override
	protected void onStop() {

		super.onStop();
	}
}
