/*
 * Confirms and pays for one order, whose id arrives in the "Result" intent extra. onCreate binds
 * the views and shows a non-cancellable progress dialog. It then starts Confirmation2DetailTask
 * and registers a receiver for "coupon_id" broadcasts. Package-private fields hold the order JSON,
 * coupon id, payment methods and servers, which the same-package task, receiver and handler
 * classes built with this can fill. The confirm button requires a payment method to be chosen and
 * then runs Confirmation2PaymentTask. The WeChat SDK calls back into onResp, and a success there
 * opens PayResultsActivity.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.adapter.OrderSimpleServerAdapter;
import com.galrovel.customized.adapter.PaymentAdapter;
import com.galrovel.customized.data.User;
import com.galrovel.customized.model.Pay_Method;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.MyListView;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Confirmation2Activity extends Activity implements View.OnClickListener, IWXAPIEventHandler{
	ImageView headerImage,avatarImage;
	private TextView titleText,confirmTitle;
	TextView nameText,scoreText,orderCountText,couponSelectText,totalText,appointmentDateText,cellphoneText,addressText;
	private RatingBar starBar1,starBar2,starBar3,starBar4,starBar5,starBar6;
	private Button confirmButton;
	public User user;
	MyListView serverListView,paymentListView;
	OrderSimpleServerAdapter serverAdapter;
	PaymentAdapter paymentAdapter;
	/**
	 * No method in this class assigns these; onClick reads beauticianInfo, which must be set
	 * before the comment button is tapped.
	 */
	JSONObject orderInfo,beauticianJson,beauticianInfo;
	JSONArray couponList,paymentArray;
	String serverListJson;
	Double orderAmount;
	ProgressDialog progressDialog;
	List<RatingBar> starBars = new ArrayList<RatingBar>();
	/**
	 * couponId starts as "0" and is passed to Preferential2Activity. orderId is replaced in
	 * onCreate and passed on to PayResultsActivity after a successful payment.
	 */
	String couponId = "0",orderId = "";
	List<Pay_Method> payMethods = new ArrayList<Pay_Method>();
	List<Server> servers = new ArrayList<Server>();
	/**
	 * Listens for "coupon_id" broadcasts from registration in onCreate until onDestroy.
	 */
	private BroadcastReceiver receiver = new CouponReceiver(this);
	IWXAPI wxApi;
	/**
	 * A PayResultHandler that holds this activity.
	 */
	Handler handler = new PayResultHandler(this);
	
	/**
	 * 根据评分设置星级显示
	 */
	void setStarRating(float score) {
		// Truncates the score, so 7.9 counts as grade 7.
		int grade = (int) score;
		// A grade of 0 shows only the first bar, with no stars, and hides the other five.
		if (grade == 0) {
			starBars.get(0).setVisibility(View.VISIBLE);
			starBars.get(0).setRating(grade);
			for (int i = 1; i < starBars.size(); i++) {
				starBars.get(i).setVisibility(View.GONE);
			}
			return;
		}
		for (int i = 0; i < starBars.size(); i++) {
			starBars.get(i).setVisibility(View.GONE);
			// Picks bar (grade-1)/5, so every fifth grade stays on the bar before it. For example,
			// grade 5 gives bar 0 with 5 stars, 7 gives bar 1 with 2 stars and 10 gives bar 1 with
			// 5 stars. Every other bar stays hidden.
			if (i == (grade - 1) / 5) {
				if (grade % 5 != 0) {
					starBars.get(i).setVisibility(View.VISIBLE);
					starBars.get(i).setRating(grade % 5);
				} else {
					starBars.get(i).setVisibility(View.VISIBLE);
					starBars.get(i).setRating(5);
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		this.overridePendingTransition(0, R.anim.pull_out_right);
	}
	
	@Override
	public void onClick(View v) {
		if (Util.isFastDoubleClick())
			return;
		switch(v.getId()){
		case R.id.title_back:
		case R.id.title_back_img:
		case R.id.title_name:
			finish();
			this.overridePendingTransition(0, R.anim.pull_out_right);
			break;
		case R.id.confirm_sub: //确定
			// The chosen payment method lives in the application-wide
			// RagdollApplication.mPay_Method; until one is set, only a toast is shown and no task
			// runs.
			if (RagdollApplication.mPay_Method == null) {
				LocalUtils.showToast(Confirmation2Activity.this, "请选择支付方式");
			}else {
				// Reuses the dialog created in onCreate, so onCreate must run before any click.
				progressDialog.show();
				new Confirmation2PaymentTask(this).execute();
			}
			break;
		case R.id.confirm_coupon:
			// Sets the application-wide isPay flag before opening the coupon screen.
			RagdollApplication.isPay = true;
			Intent preferential2intent = new Intent(this, Preferential2Activity.class);
			preferential2intent.putExtra("order_amount", orderAmount);
			preferential2intent.putExtra("coupon_id", couponId);
			startActivity(preferential2intent);
			this.overridePendingTransition(R.anim.pull_in_right, R.anim.more_out_right);
			break;
		case R.id.comment_btn:
			Intent commentIntent = new Intent(this, Comment2Activity.class);
			try {
				// getString throws JSONException when the "beautician" key is missing; the catch
				// then skips the navigation, so nothing opens.
				commentIntent.putExtra("JSONOResult", beauticianInfo.getString("beautician"));
				startActivity(commentIntent);
				this.overridePendingTransition(R.anim.pull_in_right, R.anim.more_out_right);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confitmation_activity2);
		// Holds null if the launching intent did not put a "Result" extra.
		orderId = getIntent().getStringExtra("Result");
		scoreText = (TextView)findViewById(R.id.comment_score);
		nameText=(TextView)findViewById(R.id.master_name);
		confirmTitle = (TextView)findViewById(R.id.confirm_title);
		orderCountText=(TextView)findViewById(R.id.condition_item);
		couponSelectText=(TextView)findViewById(R.id.price_item);
		headerImage=(ImageView)findViewById(R.id.header_image);
		titleText=(TextView)findViewById(R.id.title_name);
		totalText=(TextView)findViewById(R.id.order_total);
		appointmentDateText=(TextView)findViewById(R.id.discount_item);
		cellphoneText=(TextView)findViewById(R.id.coupon_item);
		addressText=(TextView)findViewById(R.id.amount_item);
		paymentListView=(MyListView)findViewById(R.id.list_view);
		confirmButton=(Button)findViewById(R.id.confirm_sub);	
		avatarImage=(ImageView)findViewById(R.id.confirm_avatar);
		serverListView=(MyListView)findViewById(R.id.list_server);
		
		starBar1 = (RatingBar)findViewById(R.id.rating_bar1);
		starBars.add(starBar1);
		starBar2 = (RatingBar)findViewById(R.id.rating_bar2);
		starBars.add(starBar2);
		starBar3 = (RatingBar)findViewById(R.id.rating_bar3);
		starBars.add(starBar3);
		starBar4 = (RatingBar)findViewById(R.id.rating_bar4);
		starBars.add(starBar4);
		starBar5 = (RatingBar)findViewById(R.id.rating_bar5);
		starBars.add(starBar5);
		starBar6 = (RatingBar)findViewById(R.id.rating_bar6);
		starBars.add(starBar6);
		confirmTitle.setText("确认订单");
		titleText.setText("订单详情");
		confirmButton.setText("确定");
		// Shown before the detail task starts; setCancelable(false) stops the back key from
		// dismissing it.
		progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		progressDialog.setCancelable(false);
		// Loads the order details in the background.
		new Confirmation2DetailTask(this).execute();
		IntentFilter intentFilter = new IntentFilter("coupon_id");

		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// unregisterReceiver throws IllegalArgumentException when nothing is registered, so
			// the exception is caught and printed.
			unregisterReceiver(receiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置页面统计方法
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    LogUtils.Log("LogoActivity", this.getClass().getName());
	    MobclickAgent.onPageEnd(this.getClass().getName());
	    try{
	    MobclickAgent.onPause(this);
	    }catch(Exception e){
	    	
	    }
	    try{
		    JPushInterface.onPause(this);
		    }catch(Exception e){
		    	
		    }
	}
	@Override
	public void onReq(BaseReq arg0) {
		// Shows the openid of any request the WeChat SDK delivers.
		Toast.makeText(this, "openid = " + arg0.openId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResp(BaseResp arg0) {
		Toast.makeText(this, "openid = " + arg0.openId, Toast.LENGTH_SHORT).show();
		// Only a SENDAUTH response is a SendAuth.Resp, so the cast is limited to that type.
		if (arg0.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			Toast.makeText(this, "code = " + ((SendAuth.Resp) arg0).code, Toast.LENGTH_SHORT).show();		
		}
		// Holds a string resource id, not text; each branch below picks one.
		int result = 0;	
		switch (arg0.errCode) {
		// Only ERR_OK leads anywhere: it opens PayResultsActivity with the displayed total and the
		// order id.
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			Intent payIntent = new Intent(this, PayResultsActivity.class);
			payIntent.putExtra("Total", totalText.getText().toString());
			payIntent.putExtra("order_id", orderId);
			startActivity(payIntent);
			this.overridePendingTransition(R.anim.pull_in_right, R.anim.more_out_right);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;	
	}
		// This overload of makeText takes the resource id and looks up its string, so the toast
		// shows for every errCode.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	
	protected void onResume() {
		super.onResume();
		LogUtils.Log("Confirmation2Activity", "onResume");
		// Pairs with onPageEnd in onPause, keyed by the class name.
		MobclickAgent.onPageStart(this.getClass().getName());    
		try{
			MobclickAgent.onResume(this);
			}catch(Exception e){
				
			}
		try{
		    JPushInterface.onResume(this);
		    }catch(Exception e){
		    	
		    }
	}
	protected void onStop() {
		super.onStop();	
	}	
}
