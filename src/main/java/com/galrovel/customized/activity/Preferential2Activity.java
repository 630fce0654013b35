/*
 * Lets the user pick a coupon for an order. It reads the "coupon_id" and "order_amount" extras and
 * lists coupons through Coupon2Adapter, marking the current id. A ListViewContral paired with
 * Preferential2CouponLoader loads coupons as the list scrolls, and item taps go to
 * Preferential2CouponSelectListener. The add button opens a BindingDialog for entering a code. The
 * cancel-selection button broadcasts a cleared choice and closes.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.Coupon2Adapter;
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
public class Preferential2Activity extends Activity implements View.OnClickListener {

	private ListView couponListView;
	private TextView titleText;
	List<Coupon> coupons = new ArrayList<Coupon>();

	ProgressDialog progressDialog;
	/**
	 * Placeholder until onCreate overwrites it with Util.getString(this, "user_id").
	 */
	String userId = "0";
	private Button addCouponButton;
	BindingDialog bindingDialog;
	private String couponId;
	Coupon2Adapter couponAdapter;
	ListViewContral listController;
	/**
	 * Order total from the "order_amount" extra, or 0.0 when the extra is absent.
	 */
	Double orderAmount;
	private Button confirmButton;
	private Button cancelSelectButton;

	/**
	 * 显示加载框并兑换优惠券
	 */
	void exchangeCoupon(String code) {
		// Replaces any earlier dialog with a non-cancellable one before the bind task starts, so
		// back cannot dismiss it mid-request.
		this.progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		this.progressDialog.setCancelable(false);
		new Preferential2BindCouponTask(this, code).execute();
	}

	/**
	 * 初始化刷新列表
	 */
	final void initCouponList() {
		// Read on each call; when the extra is absent, the adapter receives null as the selected
		// id.
		this.couponId = getIntent().getStringExtra("coupon_id");
		this.orderAmount= getIntent().getDoubleExtra("order_amount", 0.0d);
		// The list is emptied and a new adapter and ListViewContral are created, so every call
		// starts loading from an empty list.
		this.coupons.clear();
		this.couponAdapter = new Coupon2Adapter(this, this.coupons,couponId);
		this.couponListView.setAdapter(this.couponAdapter);
		this.listController = new ListViewContral();
		// scrollListener is set by a field initializer, so it is already built when onCreate
		// reaches this call even though it is declared lower down.
		this.listController.bind(this.couponListView, this.scrollListener);
		couponListView.setOnItemClickListener(new Preferential2CouponSelectListener(this));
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
	 * 控制退出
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
			case R.id.couponAddButton:// 进入添加
				// A new BindingDialog is made on each tap; its submit and cancel buttons get their
				// listeners after show.
				this.bindingDialog = new BindingDialog(this, R.style.Dialog,
						true);
				this.bindingDialog.show();
				this.bindingDialog.getsubmit_button().setOnClickListener(new Preferential2ExchangeConfirmListener(this));
				this.bindingDialog.getCancel_button().setOnClickListener(new Preferential2DialogCancelListener(this));
				break;
			case R.id.defaultLabel:// 取消选择优惠券
				// Broadcasts the action "coupon_id" with a cleared selection (blank id and rule
				// name, "0.0" amounts) so a listener for that action resets the coupon, then
				// closes this screen.
				Intent intent = new Intent("coupon_id");
				intent.putExtra("coupon_id","");
				intent.putExtra("min_amount","0.0");
				intent.putExtra("coupon_amount","0.0");
				intent.putExtra("-coupon_rule_name","");
				sendBroadcast(intent);
				finish();
				overridePendingTransition(0, R.anim.out_to_down);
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
		setContentView(R.layout.activity_preferential2);
		
		this.userId = Util.getString(this, "user_id");
		this.couponListView = (ListView) findViewById(R.id.listCoupon);
		this.titleText = (TextView) findViewById(R.id.headerText);
		this.confirmButton=(Button) findViewById(R.id.headerButton);
		this.couponListView.setDividerHeight(0);
		this.titleText.setText("优惠券");
		confirmButton.setText("确认订单");
		this.cancelSelectButton = (Button) findViewById(R.id.defaultLabel);
		this.cancelSelectButton.setText("取消选择");
		this.addCouponButton = (Button) findViewById(R.id.couponAddButton);
		// Called last because initCouponList sets the adapter on couponListView, which must
		// already be bound above.
		this.initCouponList();
	}
	

	/**
	 * 滚动监听接口
	 */
	private ScrollInterface scrollListener = new Preferential2CouponLoader(this);

	/**
	 * 控制界面显示
	 */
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
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

}
