/*
 * Lists the user's coupons under three tabs and lets them bind a new one by code. Each tab click
 * recolours the tabs and calls loadCoupons with the tab's index. loadCoupons stores that index as
 * statusCode and rebuilds the list, adapter and ListViewContral from empty.
 * PreferentialCouponLoader, passed as the scroll listener, drives the loading. Two ids open a
 * BindingDialog whose buttons get the exchange-confirm and cancel listeners, and exchangeCoupon
 * shows a blocking dialog and starts PreferentialBindCouponTask with the entered code.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.CouponAdapter;
import com.galrovel.customized.model.Coupon;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.BindingDialog;
import com.galrovel.customized.view.ListViewContral;
import com.galrovel.customized.view.ListViewContral.ScrollInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：优惠券
 * 
 * 
 */
public class PreferentialActivity extends Activity implements View.OnClickListener {

	// 控件
	private TextView allTab;
	private TextView usableTab;
	private TextView expiredTab;
	private ListView couponListView;
	private TextView titleText;
	private Button myButton;
	List<Coupon> coupons = new ArrayList<Coupon>();

	// 变量
	ProgressDialog progressDialog;
	String userId = "0";

	/**
	 * The selected tab as a string, set by loadCoupons from its index; for example, "2" for the
	 * usable tab.
	 */
	String statusCode = "1";
	/**
	 * Numeric tab, 1 to 3, kept in step with statusCode by each tab branch in onClick.
	 */
	int tabIndex = 1;
	BindingDialog bindingDialog;

	// 适配器
	CouponAdapter couponAdapter;

	ListViewContral listController;

	/**
	 * 显示加载框并兑换优惠券
	 */
	void exchangeCoupon(String code) {
		// Not cancellable, so the dialog stays up until the bind task handles it.
		this.progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		this.progressDialog.setCancelable(false);
		new PreferentialBindCouponTask(this, code).execute();
	}

	/**
	 * 初始化刷新列表
	 */
	final void loadCoupons(int index) {
		// Concatenating with an empty string turns index 3 into "3".
		statusCode = index + "";
		// Clearing first and attaching a new adapter and controller makes each tab switch reload
		// from scratch rather than append to the previous tab's coupons.
		this.coupons.clear();
		couponAdapter = new CouponAdapter(this, coupons);
		this.couponListView.setAdapter(couponAdapter);
		this.listController = new ListViewContral();
		this.listController.bind(couponListView, this.scrollListener);
		couponListView
				.setOnItemClickListener(new PreferentialCouponSelectListener(
						this));
	}

	/**
	 * 控制退出
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
		overridePendingTransition(0, R.anim.out_to_down);
	}

	/**
	 * 控制退出及标签切换
	 */
	@Override
	public void onClick(View v) {
		if (!Util.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.back_title:
			case R.id.back_title1:
			case R.id.back_title2:
				finish();
				overridePendingTransition(0, R.anim.out_to_down);
				break;
			case R.id.allTab:
				// The selected tab's text uses 0xffd91a83 and the others use 0xff121314; each tab
				// branch recolours and re-backgrounds all three, then reloads with its own index.
				this.allTab.setTextColor(0xffd91a83);
				this.usableTab.setTextColor(0xff121314);
				this.expiredTab.setTextColor(0xff121314);
				this.allTab
						.setBackgroundResource(R.drawable.preferential_tab_selected);
				this.usableTab
						.setBackgroundResource(R.drawable.preferential_tab_unselected);
				this.expiredTab
						.setBackgroundResource(R.drawable.preferential_tab_unselected);
				// tabIndex is assigned just before loadCoupons sets statusCode, so the two agree
				// once the reload starts.
				this.tabIndex = 1;
				this.loadCoupons(1);
				break;
			case R.id.usableTab:
				this.allTab.setTextColor(0xff121314);
				this.usableTab.setTextColor(0xffd91a83);
				this.expiredTab.setTextColor(0xff121314);
				this.allTab
						.setBackgroundResource(R.drawable.preferential_tab_unselected);
				this.usableTab
						.setBackgroundResource(R.drawable.preferential_tab_selected);
				this.expiredTab
						.setBackgroundResource(R.drawable.preferential_tab_unselected);
				this.tabIndex = 2;
				this.loadCoupons(2);
				break;
			case R.id.expiredTab:
				this.allTab.setTextColor(0xff121314);
				this.usableTab.setTextColor(0xff121314);
				this.expiredTab.setTextColor(0xffd91a83);
				this.allTab
						.setBackgroundResource(R.drawable.preferential_tab_unselected);
				this.usableTab
						.setBackgroundResource(R.drawable.preferential_tab_unselected);
				this.expiredTab
						.setBackgroundResource(R.drawable.preferential_tab_selected);
				this.tabIndex = 3;
				this.loadCoupons(3);
				break;
			// Either the row or Button1 opens the bind-code dialog.
			case R.id.tableRow6:// 进入添加
			case R.id.Button1:
				this.bindingDialog = new BindingDialog(this, R.style.Dialog,
						true);
				this.bindingDialog.show();
				this.bindingDialog.getsubmit_button().setOnClickListener(
						new PreferentialExchangeConfirmListener(this));
				this.bindingDialog.getCancel_button().setOnClickListener(
						new PreferentialDialogCancelListener(this));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 控制界面显示
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_preferential);
		this.userId = Util.getString(this, "user_id");
		this.couponListView = (ListView) findViewById(R.id.listCoupon);
		this.titleText = (TextView) findViewById(R.id.headerText);
		this.myButton = (Button) findViewById(R.id.headerButton);
		this.titleText.setText("我的优惠券");
		// The header button's text is set here; no listener for it is set in this class.
		this.myButton.setText("我的");
		findViewById(R.id.more_title).setVisibility(View.GONE);
		this.allTab = (TextView) findViewById(R.id.allTab);
		this.usableTab = (TextView) findViewById(R.id.usableTab);
		this.expiredTab = (TextView) findViewById(R.id.expiredTab);
		// The initial colours select the first tab to match loadCoupons(1) below; the backgrounds
		// stay as the layout defines them.
		this.allTab.setTextColor(0xffd91a83);
		this.usableTab.setTextColor(0xff121314);
		this.expiredTab.setTextColor(0xff121314);
		// The tabs reach onClick through these listeners set in code.
		this.allTab.setOnClickListener(this);
		this.usableTab.setOnClickListener(this);
		this.expiredTab.setOnClickListener(this);
		// Loads the "1" status list on first display.
		this.loadCoupons(1);

	}

	/**
	 * 滚动监听接口
	 */
	private ScrollInterface scrollListener = new PreferentialCouponLoader(this);

	/**
	 * 控制界面显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		// Analytics and push SDK exceptions are swallowed so resume still completes.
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
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		// Same as in onResume: pause continues even if an SDK call throws.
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
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
}
