/*
 * Lists the signed-in user's balance change records (type, amount, time). onCreate reads the
 * stored user_id, sets up the header and a QuickActionList popup, then shows a loading dialog that
 * cannot be cancelled and starts AmountChangesTask. showRecharges turns a list of Recharge objects
 * into rows for the screen's ListView. A ChangedReceiver listens for "Changed" broadcasts between
 * onCreate and onDestroy.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.model.Recharge;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.QuickActionList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsumptionActivity extends Activity implements
		android.view.View.OnClickListener {

	ListView listView;
	private TextView titleView;
	private Button myButton;
	private ImageView hiddenIconView;
	ProgressDialog loadingDialog;

	 
	List<Recharge> rechargeList = new ArrayList<Recharge>();
	/**
	 * "0" only until onCreate replaces it with the stored user_id.
	 */
	String userId = "0";

	private QuickActionList actionList;

	/**
	 * 将消费记录显示到列表中
	 */
	static void showRecharges(ConsumptionActivity activity, List<Recharge> list) {
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < list.size(); i++) {
			// Keys pair with view ids by array position: itemname goes to app_name, itemmoney to
			// app_money, itemTime to app_time. For example, an amount of 50 shows as "￥50".
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemname", list.get(i).getAmount_type_text());
			map.put("itemmoney", "￥" + list.get(i).getAmount());
			map.put("itemTime", list.get(i).getCreate_date());
			items.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(activity, items, R.layout.money_row,
				new String[] { "itemname", "itemmoney", "itemTime" },
				new int[] { R.id.app_name, R.id.app_money, R.id.app_time });
		activity.listView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	public void onClick(View v) {
		if (!Util.isFastDoubleClick()) {
			int id = v.getId();
			switch (id) {
			case R.id.backButton:
			case R.id.logoButton:
			case R.id.myButton: {
				this.finish();
				overridePendingTransition(0, R.anim.push_bottom_out);
				break;
			}
			// 弹出菜单
			case R.id.change_bar: {				
				// Opens the popup menu anchored to the tapped bar.
				actionList.show(v);
				break;
			}			 
			}
		}
	}
	
	private BroadcastReceiver changeReceiver = new ChangedReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_consumption_layout);

		userId = Util.getString(this, "user_id");

		listView = (ListView) findViewById(R.id.list);
		titleView = (TextView) findViewById(R.id.titleText);
		myButton = (Button) findViewById(R.id.myButton);
		hiddenIconView = (ImageView) findViewById(R.id.hiddenIcon);
		titleView.setText("我的消费记录");
		myButton.setText("我的");
		hiddenIconView.setVisibility(View.INVISIBLE);
		
		actionList = new QuickActionList(this); 
		
		loadingDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		loadingDialog.setCancelable(false);
		new AmountChangesTask(this).execute();
		// Broadcasts with the action "Changed" go to ChangedReceiver until onDestroy unregisters
		// it.
		IntentFilter f = new IntentFilter("Changed");
		registerReceiver(changeReceiver, f);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver was never registered; the exception is caught
		// and printed so the activity can still be destroyed.
		try {
			unregisterReceiver(changeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(this.getClass().getName());
		try {

			MobclickAgent.onPause(this);
		} catch (Exception err) {

		}

		try {
			JPushInterface.onPause(this);
		} catch (Exception err) {

		}

	}

	/**
	 * Activity恢复时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(this.getClass().getName());
		try {

			MobclickAgent.onResume(this);
		} catch (Exception err) {

		}

		try {

			JPushInterface.onResume(this);
		} catch (Exception err) {

		}

	}

	/**
	 * Activity停止时调用
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
