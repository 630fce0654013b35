package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.SearchUserAdapter;
import com.galrovel.customized.model.City;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.CondimentDialog;
import com.galrovel.customized.view.SpinnerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher: a tab host for the home (ServerActivity), beautician, order, mine and more screens,
 * switched by the bottom bar. It loads the supported cities into the city picker, binds push for
 * a logged-in user and holds the complaint call dialog and the Wi-Fi settings dialog.
 */
public class HomeActivity extends ActivityGroup implements View.OnClickListener,
		TabHost.OnTabChangeListener, DialogInterface.OnDismissListener {
	List<City> cityList = new ArrayList<City>();
	List<String> cityNames = new ArrayList<String>();
	SearchUserAdapter searchUserAdapter;
	SpinnerDialog spinnerDialog;
	CondimentDialog complaintDialog;
	Display display;
	float density;
	String userId;
	TextView titleView;
	Drawable homeTitleIcon;
	View topRightImage;
	TextView cityButton;
	TabHost tabHost;
	Intent orderTabIntent;
	private String cityName;
	private Button[] tabButtons;
	private Map<String, Intent> tabIntents = new HashMap<String, Intent>();
	private BroadcastReceiver receiver = new HomeActionReceiver(this);

	/**
	 * Highlights bottom button n: 0 home, 1 beauticians, 2 mine, 3 more, 4 orders (the order tab
	 * is added last, when first shown).
	 */
	void changeimage(int n) {
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setSelected(i == n);
			tabButtons[i].setTextColor(i == n ? 0xFF94E1FF : 0xFF979797);
		}
	}

	/**
	 * Shows the order tab, adding it the first time, as the "PayResults" broadcast does.
	 */
	void LoadOrderPage() {
		if (orderTabIntent == null) {
			orderTabIntent = new Intent(this, OrderActivity.class);
			tabHost.addTab(tabHost.newTabSpec("tag_order").setIndicator("订单", null)
					.setContent(orderTabIntent));
		}
		showTab(4, "tag_order", "订单");
	}

	private void showTab(int n, String tag, String title) {
		changeimage(n);
		titleView.setText(title);
		titleView.setCompoundDrawables(null, null, null, null);
		findViewById(R.id.back_title).setVisibility(View.INVISIBLE);
		topRightImage.setVisibility(View.INVISIBLE);
		tabHost.setCurrentTabByTag(tag);
	}

	/**
	 * Sizes a list inside a dialog or scroll view to all its rows.
	 */
	void setListViewHeightBasedOnChildren(ListView listView) {
		ServerActivity.setListViewHeightBasedOnChildren(listView, 0);
	}

	/**
	 * Shows the stored city and, when it is not the one the home tab was loaded for, reloads the
	 * home tab and drops the beautician tab. Runs once the cities are loaded and whenever the city
	 * picker closes.
	 */
	void showCity() {
		String name = Util.getString(this, "city_name");
		cityButton.setText(name);
		if (!name.equals(cityName)) {
			cityName = name;
			// The beautician tab reads the city when created: it is created anew when next shown.
			getLocalActivityManager().destroyActivity("tag_beautician", true);
			Activity beautician = hostedTabs.remove("tag_beautician");
			if (beautician != null) {
				instrumentation.callActivityOnDestroy(beautician);
			}
			Activity home = tabActivity("tag_home");
			if (home != null) {
				((ServerActivity) home).loadServers();
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		showCity();
	}

	@Override
	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:// 城市
			spinnerDialog.show();
			break;
		case R.id.top_right_image:// 投诉
			complaintDialog = new CondimentDialog(this, R.style.condiment_dialog, true);
			complaintDialog.show();
			complaintDialog.getTv().setText("投诉建议美容师可以拨打客服电话");
			complaintDialog.getsubmit_button().setText("呼叫");
			complaintDialog.getsubmit_button().setOnClickListener(new DialPhoneClickListener(this));
			complaintDialog.getCancel_button().setOnClickListener(new DismissClickListener(this));
			break;
		case R.id.home_btn:
			changeimage(0);
			titleView.setText(R.string.app_name);
			titleView.setCompoundDrawables(homeTitleIcon, null, null, null);
			findViewById(R.id.back_title).setVisibility(View.VISIBLE);
			topRightImage.setVisibility(View.VISIBLE);
			tabHost.setCurrentTabByTag("tag_home");
			break;
		case R.id.beaut_btn:
			showTab(1, "tag_beautician", "美容师");
			break;
		case R.id.order_btn:
			LoadOrderPage();
			break;
		case R.id.mine_btn:
			showTab(2, "tag_mine", "我的");
			break;
		case R.id.more_btn:
			showTab(3, "tag_more", "更多");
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
		setContentView(R.layout.activity_home);
		display = getWindowManager().getDefaultDisplay();
		density = getResources().getDisplayMetrics().density;
		titleView = (TextView) findViewById(R.id.home_title);
		cityButton = (TextView) findViewById(R.id.back_title);
		topRightImage = findViewById(R.id.top_right_image);
		homeTitleIcon = getResources().getDrawable(R.drawable.logo);
		homeTitleIcon.setBounds(0, 0, (int) (24 * density), (int) (24 * density));
		titleView.setCompoundDrawables(homeTitleIcon, null, null, null);
		tabButtons = new Button[] { (Button) findViewById(R.id.home_btn),
				(Button) findViewById(R.id.beaut_btn), (Button) findViewById(R.id.mine_btn),
				(Button) findViewById(R.id.more_btn), (Button) findViewById(R.id.order_btn) };
		changeimage(0);

		spinnerDialog = new SpinnerDialog(this, R.style.condiment_dialog);
		spinnerDialog.getmSpinner().setOnItemClickListener(new DismissItemClickListener(this));
		spinnerDialog.setOnDismissListener(this);
		cityName = Util.getString(this, "city_name");
		cityButton.setText(cityName);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(getLocalActivityManager());
		tabHost.setOnTabChangedListener(this);
		addTab("tag_home", "首页", ServerActivity.class);
		addTab("tag_beautician", "美容师", BeauticianListActivity.class);
		addTab("tag_mine", "我的", MineActivity.class);
		addTab("tag_more", "更多", MoreActivity.class);
		tabHost.setCurrentTabByTag("tag_home");

		IntentFilter filter = new IntentFilter("Changed");
		filter.addAction("PayResults");
		filter.addAction("Donations");
		filter.addAction("LoadOrderPage");
		registerReceiver(receiver, filter);

		new CityLoadTask(this).execute();
		userId = Util.getString(this, "user_id");
		if (Util.getString(this, "sessionId").endsWith("1")) {
			new JPushBindTask(this).execute();
		}
		NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("网络不可用，是否设置网络？")
					.setPositiveButton("设置", new WifiSettingsClickListener(this))
					.setNegativeButton("取消", new DismissDialogClickListener(this)).show();
		}
	}

	private void addTab(String tag, String label, Class<?> screen) {
		Intent intent = new Intent(this, screen);
		tabIntents.put(tag, intent);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label, null).setContent(intent));
	}

	// Tab screens this activity runs itself, when the TabHost only records the tabs.
	private Map<String, Activity> hostedTabs = new HashMap<String, Activity>();
	private Activity shownTab;
	private boolean resumed;
	private Instrumentation instrumentation = new Instrumentation();

	private Activity tabActivity(String tag) {
		Activity activity = getLocalActivityManager().getActivity(tag);
		return activity != null ? activity : hostedTabs.get(tag);
	}

	/**
	 * A TabHost set up with the local activity manager starts the tab's activity itself. Where it
	 * shows no content for the tab (a host without that manager, such as Robolectric's), the tab's
	 * activity is created here as a child of this one and its window put into the tab content.
	 */
	@Override
	public void onTabChanged(String tag) {
		if (tabHost.getCurrentView() != null) {
			return;
		}
		try {
			Activity activity = hostedTabs.get(tag);
			if (activity == null) {
				Intent intent = "tag_order".equals(tag) ? orderTabIntent : tabIntents.get(tag);
				ActivityInfo info = getPackageManager().getActivityInfo(intent.getComponent(), 0);
				activity = instrumentation.newActivity(Class.forName(info.name), this, null,
						getApplication(), intent, info, tag, this, tag, null);
				instrumentation.callActivityOnCreate(activity, null);
				instrumentation.callActivityOnStart(activity);
				hostedTabs.put(tag, activity);
			}
			if (resumed && shownTab != null && shownTab != activity) {
				instrumentation.callActivityOnPause(shownTab);
			}
			if (resumed && shownTab != activity) {
				instrumentation.callActivityOnResume(activity);
			}
			shownTab = activity;
			ViewGroup content = tabHost.getTabContentView();
			content.removeAllViews();
			content.addView(activity.getWindow().getDecorView());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onDestroy() {
		for (Activity activity : hostedTabs.values()) {
			instrumentation.callActivityOnDestroy(activity);
		}
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		} finally {
			super.onDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		if (shownTab != null) {
			instrumentation.callActivityOnPause(shownTab);
		}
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
		resumed = true;
		if (shownTab != null) {
			instrumentation.callActivityOnResume(shownTab);
		}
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
