package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.ServerAdapter;
import com.galrovel.customized.model.Product;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the banner over the service list of the stored city, with a category bar (all,
 * facial, body, suite) that sticks to the top while the page scrolls. Runs inside HomeActivity.
 */
public class ServerActivity extends Activity implements MyScrollView.OnScrollListener {
	static List<Product> ProductList;
	static ListView ServerListView;
	View placeholderView;
	List<Server> serverList = new ArrayList<Server>();
	List<Server> allServers = new ArrayList<Server>(), facialServers = new ArrayList<Server>(),
			bodyServers = new ArrayList<Server>(), suiteServers = new ArrayList<Server>();
	Intent intent;
	MyScrollView scrollView;
	private View tabPlace, tabBar;
	private TextView[] tabViews;
	private int category = 0;

	/**
	 * Sets the list's height to its rows' heights plus extra pixels, so that a list inside a
	 * scroll view shows all its rows.
	 */
	static void setListViewHeightBasedOnChildren(ListView listView, int extra) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extra;
		listView.setLayoutParams(params);
	}

	/**
	 * Shows category 0 (all), 1 (facial), 2 (body) or 3 (suite): from its cache if loaded, else
	 * through ServerListLoadTask.
	 */
	final void showCategory(int category) {
		this.category = category;
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(i == category ? 0xFF94E1FF : 0xFF979797);
		}
		List<Server> cached = category == 1 ? facialServers : category == 2 ? bodyServers
				: category == 3 ? suiteServers : allServers;
		if (cached.size() == 0) {
			new ServerListLoadTask(this, ServerListView, category).execute();
		} else {
			serverList = cached;
			ServerListView.setAdapter(new ServerAdapter(this, cached));
			ServerListView.setOnItemClickListener(new ServerListItemListener(this, cached));
			setListViewHeightBasedOnChildren(ServerListView, 10);
		}
	}

	/**
	 * Drops the cached lists and reloads the shown category, for a newly chosen city.
	 */
	final void loadServers() {
		allServers = new ArrayList<Server>();
		facialServers = new ArrayList<Server>();
		bodyServers = new ArrayList<Server>();
		suiteServers = new ArrayList<Server>();
		showCategory(category);
	}

	/**
	 * Keeps the category bar at its place under the banner, or at the top once that place has
	 * scrolled out of view.
	 */
	@Override
	public void onScroll(int scrollY) {
		int top = Math.max(scrollY, tabPlace.getTop());
		tabBar.layout(0, top, tabBar.getWidth(), top + tabBar.getHeight());
	}

	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.all_server_tab:
			showCategory(0);
			break;
		case R.id.facial_tab:
			showCategory(1);
			break;
		case R.id.body_tab:
			showCategory(2);
			break;
		case R.id.suite_tab:
			showCategory(3);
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
		setContentView(R.layout.activity_server);
		placeholderView = findViewById(R.id.banner_bar);
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		tabPlace = findViewById(R.id.buy);
		tabBar = findViewById(R.id.top_buy_layout);
		ServerListView = (ListView) findViewById(R.id.server_list_view);
		tabViews = new TextView[] { (TextView) findViewById(R.id.all_server_tab),
				(TextView) findViewById(R.id.facial_tab), (TextView) findViewById(R.id.body_tab),
				(TextView) findViewById(R.id.suite_tab) };
		scrollView.setOnScrollListener(this);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ServerScrollListener(this));
		new HomeDataLoadTask(this).execute();
		showCategory(0);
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
