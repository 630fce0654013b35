/*
 * Shows the user's orders in three tabs. Each tab has its own cached list: switchTab shows a
 * cached list or, if it is empty, starts OrderListTask for tab index 0 to 2. onCreate builds a
 * reusable dialog listing cancellation reasons and opens a progress dialog before loading tab one.
 * cancelOrder starts CancelOrderTask after showing a progress dialog. OrderReceiver listens for
 * four broadcast actions, and a pull-to-refresh listener is attached to the list.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.OrderAdapter;
import com.galrovel.customized.model.Order;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.ListViewDialog;
import com.galrovel.customized.view.P2FListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends Activity implements View.OnClickListener {
	/**
	 * One list for all orders and one cache per tab. An empty tab list counts as not loaded, so a
	 * tab with no orders is fetched again each time it is selected.
	 */
	List<Order> allOrders = new ArrayList<Order>(), tabOneOrders = new ArrayList<Order>(), tabTwoOrders = new ArrayList<Order>(), tabThreeOrders = new ArrayList<Order>();
	P2FListView orderList;
	String userId;
	ProgressDialog progressDialog;
	private OrderAdapter orderAdapter;
	Intent intent;
	private TextView tabOneView, tabTwoView, tabThreeView;
	ListViewDialog listDialog;
	private Display display;
	private float density;

	// Shows the progress dialog and starts the cancel request
	static void cancelOrder(OrderActivity activity, String cancelCode, String cancelReason) {
		// Replaces the activity's progressDialog with a new one that cannot be dismissed, then
		// hands the code and reason to the task.
		activity.progressDialog = ProgressDialog.show(activity, "温馨提示", "正在加载……");
		activity.progressDialog.setCancelable(false);
		new CancelOrderTask(activity, cancelCode, cancelReason).execute();
	}

	/**
	 * Tabs 1 to 3 map to load indices 0 to 2. For example, switchTab(2) with an empty tabTwoOrders
	 * calls loadOrderData(orderList, 1). Any other value only records currentTab.
	 */
	final void switchTab(int currentTab) {
		this.currentTab = currentTab;
		switch (currentTab) {
		case 1:
			if (tabOneOrders.size() == 0) {
				loadOrderData(orderList, 0);
			} else {
				// The cached branch dismisses progressDialog, so a progress dialog must have been
				// created before any switch; onCreate shows one first.
				progressDialog.dismiss();
				// Each switch builds a new adapter, and each tab installs its own item-click
				// listener class.
				orderAdapter = new OrderAdapter(OrderActivity.this, tabOneOrders);
				orderList.setAdapter(orderAdapter);
				orderList.setOnItemClickListener(new PendingOrderItemClickListener(
						OrderActivity.this));
			}
			break;
		case 2:
			if (tabTwoOrders.size() == 0) {
				loadOrderData(orderList, 1);
			} else {
				progressDialog.dismiss();
				orderAdapter = new OrderAdapter(OrderActivity.this, tabTwoOrders);
				orderList.setAdapter(orderAdapter);
				orderList.setOnItemClickListener(new ProcessingOrderItemClickListener(
						OrderActivity.this));
			}
			break;
		case 3:
			if (tabThreeOrders.size() == 0) {
				loadOrderData(orderList, 2);
			} else {
				progressDialog.dismiss();
				orderAdapter = new OrderAdapter(OrderActivity.this, tabThreeOrders);
				orderList.setAdapter(orderAdapter);
				orderList.setOnItemClickListener(new CompletedOrderItemClickListener(
						OrderActivity.this));
			}
			break;
		default:
			break;
		}
	}

	

	/**
	 * These two arrays run in parallel: row i of the reason dialog corresponds to code
	 * spinnerValues[i], so the third row pairs with 13.
	 */
	String[] spinnerItems = { "不需要服务了", "调整时间", "修改支付方式", "下错订单", "其它" };
	int[] spinnerValues = { 11, 12, 13, 14, 15 };

	/**
	 * If the input is a JSON object, its "list" value is parsed. Otherwise the JSONException is
	 * ignored and the input is parsed as it is, so a bare array string still works. Malformed JSON
	 * returns null instead of throwing.
	 */
	public List<Order> gson2list(String jsonString) {
		 try {
			jsonString = new JSONObject(jsonString).getString("list");
		} catch (JSONException e) { 
		}
		List<Order> json2list = null;
		try {
			json2list = new Gson().fromJson(jsonString,
					new TypeToken<List<Order>>() {
					}.getType());
		} catch (JsonSyntaxException e) {
		}
		return json2list;
	}

	/**
	 * userId is refreshed from the "user_id" preference before the task starts, and the task
	 * receives the list view and the tab index.
	 */
	public void loadOrderData(ListView list, int currentTab) {
		userId = Util.getString(this, "user_id");
		new OrderListTask(this, list, currentTab).execute();
	}

	/**
	 * Starts at 1 to match the tab that onCreate opens.
	 */
	int currentTab = 1;

	@Override
	public void onClick(View v) {
		if (!Util.isFastDoubleClick()) {
			int id = v.getId();
			if (id == R.id.tv_tab_one) {
				// The selected tab gets the opaque blue color 0xFF94E1FF and the order_tab_bg
				// background; the other two get gray 0xFF979797 and top_tab_bg.
				tabOneView.setTextColor(0xFF94E1FF);
				tabTwoView.setTextColor(0xFF979797);
				tabThreeView.setTextColor(0xFF979797);
				tabOneView.setBackgroundResource(R.drawable.order_tab_bg);
				tabTwoView.setBackgroundResource(R.drawable.top_tab_bg);
				tabThreeView.setBackgroundResource(R.drawable.top_tab_bg);
				switchTab(1);
			} else if (id == R.id.tv_tab_two) {
				tabOneView.setTextColor(0xFF979797);
				tabTwoView.setTextColor(0xFF94E1FF);
				tabThreeView.setTextColor(0xFF979797);
				tabOneView.setBackgroundResource(R.drawable.top_tab_bg);
				tabTwoView.setBackgroundResource(R.drawable.order_tab_bg);
				tabThreeView.setBackgroundResource(R.drawable.top_tab_bg);
				switchTab(2);
			} else if (id == R.id.tv_tab_three) {
				tabOneView.setTextColor(0xFF979797);
				tabTwoView.setTextColor(0xFF979797);
				tabThreeView.setTextColor(0xFF94E1FF);
				tabOneView.setBackgroundResource(R.drawable.top_tab_bg);
				tabTwoView.setBackgroundResource(R.drawable.top_tab_bg);
				tabThreeView.setBackgroundResource(R.drawable.order_tab_bg);
				switchTab(3);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity
				.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orders);
		// Display and density are captured here to size the reason dialog below.
		display = getWindowManager().getDefaultDisplay();
		density = getResources().getDisplayMetrics().density;
		userId = Util.getString(this, "user_id");
		orderList = (P2FListView) findViewById(R.id.lv_order);
		tabOneView = (TextView) findViewById(R.id.tv_tab_one);
		tabTwoView = (TextView) findViewById(R.id.tv_tab_two);
		tabThreeView = (TextView) findViewById(R.id.tv_tab_three);
		tabOneView.setTextColor(0xFF94E1FF);
		tabTwoView.setTextColor(0xFF979797);
		tabThreeView.setTextColor(0xFF979797);
		tabOneView.setOnClickListener(this);
		tabTwoView.setOnClickListener(this);
		tabThreeView.setOnClickListener(this);
		// The reason dialog is built once here and reused, and its row listener and cancel
		// listener both receive this activity.
		listDialog = new ListViewDialog(
				OrderActivity.this,
				R.style.condiment_dialog);
		listDialog.getWindow().setGravity(Gravity.CENTER);
		ListView listview = listDialog.getmSpinner();
		// 准备要添加的数据条目
		String[] items = spinnerItems;
		List<Map<String, Object>> data1 = new ArrayList<Map<String, Object>>();
		// Each reason becomes a one-entry map under "itemText", which SimpleAdapter binds to
		// tv_item.
		for (int i = 0; i < items.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("itemText", items[i]);
			data1.add(item);
		}
		// 为ListView创建Adapter对象
		SimpleAdapter adapter = new SimpleAdapter(OrderActivity.this,
				data1, R.layout.item_activity, new String[] { "itemText" },
				new int[] { R.id.tv_item });
		listview.setAdapter(adapter);
		WindowManager.LayoutParams p = listDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// For example, a 1080 px display gives a width of 864 px, and density 3.0 gives a height
		// of 900 px.
		p.width = (display.getWidth() * 4) / 5; // 宽度为屏幕宽度的4/5
		p.height = (int) (300 * density); // 高度为300dp
		listDialog.getWindow().setAttributes(p);
		listDialog.getmSpinner().setOnItemClickListener(
				new OrderReasonItemClickListener(OrderActivity.this));
		listDialog.getCancel_button().setOnClickListener(
				new OrderDialogDismissListener(OrderActivity.this));
		orderList.setonRefreshListener(new OrderRefreshListener(OrderActivity.this));
		// The progress dialog has to exist before switchTab(1), since switchTab dismisses it, and
		// it stays up until loading finishes.
		progressDialog = ProgressDialog.show(OrderActivity.this, "温馨提示", "正在加载……");
		progressDialog.setCancelable(false);
		switchTab(1);
		// The actions are plain strings, so each must match the action that senders broadcast
		// character for character.
		IntentFilter filter = new IntentFilter("CanclOrder");
		filter.addAction("PayResults");
		filter.addAction("ADDComment");  
		filter.addAction("Modify");  
		registerReceiver(orderReceiver, filter);
	}

	/**
	 * Created with the activity instance, before onCreate registers it.
	 */
	private BroadcastReceiver orderReceiver = new OrderReceiver(this);

	@Override
	protected void onDestroy() {
		// super.onDestroy runs first, and any exception from unregistering is swallowed.
		super.onDestroy();
		try {
			unregisterReceiver(orderReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false skips Activity's default Back handling, so this tab does not close
		// itself on Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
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

	@Override
	protected void onStop() {
		super.onStop();
	}
}
