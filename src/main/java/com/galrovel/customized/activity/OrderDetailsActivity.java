/*
 * Shows one order's details and lets the user cancel it, pay, or comment on it. onCreate binds the
 * views and builds a cancel-reason dialog from the options array. It then takes the order id from
 * RagdollApplication.sOrder_id, shows a non-cancellable progress dialog and starts
 * OrderDetailTask. It also registers resultReceiver for the "PayResults" and "ADDComment"
 * broadcasts. payNowMethod, alertOrder and submitReason each show progressDialog before starting a
 * task built with this activity. onResp handles a WeChat response: on success it opens
 * PayResultsActivity with the displayed total and the order id.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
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
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.ListViewDialog;
import com.galrovel.customized.view.MyListView;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：订单详情
 * 
 */
public class OrderDetailsActivity extends Activity implements View.OnClickListener,IWXAPIEventHandler {
	// 控件
	TextView beauticianNameText;
	TextView serviceCountText;
	TextView priceText;
	TextView orderStatusText;
	TextView totalText;
	TextView orderIdText;
	TextView discountText;
	TextView payMethodText;
	TextView cellphoneText;
	TextView appointmentDateText;
	TextView addressText;
	ImageView avatarImage;
	ListViewDialog optionDialog;
	MyListView paymentListView;
	ProgressDialog progressDialog;
	MyListView serverListView;
	OrderSimpleServerAdapter serverAdapter;
	PaymentAdapter paymentAdapter;
	TextView scoreText;
	public User user;
	Button completeButton;
	Button payButton;
	Button commentButton;
	Button cancelButton;

	private float density;
	private Display display;
	private TextView headerLabel;
	/**
	 * Built during field initialization with a reference to this activity, so it exists before
	 * onCreate runs.
	 */
	Handler handler = new PaymentResultHandler(this);

	String selectedId = "0";
	String serverListJson;
	JSONObject orderJson;
	JSONObject detailJson;
	JSONObject paymentJson;
	JSONObject orderPaymentJson;
	JSONObject beauticianJson;
	JSONArray payMethodArray;
	String orderId;
	IWXAPI wxApi;
	/**
	 * Created with this activity at construction, registered in onCreate for the "PayResults" and
	 * "ADDComment" actions, and unregistered in onDestroy.
	 */
	private BroadcastReceiver resultReceiver = new OrderDetailsReceiver(this);

	private TextView titleText;

	private RatingBar ratingStar1;
	private RatingBar ratingStar2;
	private RatingBar ratingStar3;
	private RatingBar ratingStar4;
	private RatingBar ratingStar5;
	private RatingBar ratingStar6;
	List<RatingBar> ratingStars = new ArrayList<RatingBar>();
	List<Server> servers = new ArrayList<Server>();
	/**
	 * The reason texts and optionCodes each hold five entries in matching positions, so the fourth
	 * text lines up with code 14.
	 */
	String options[] = new String[] { "不需要服务了", "调整时间", "修改支付方式", "下错订单","其它"};
	int optionCodes[] = { 11, 12, 13, 14,15 };
	List<Pay_Method> payMethods = new ArrayList<Pay_Method>();

	/**
	 * 显示加载框并执行订单请求
	 */
	void payNowMethod() {
		// Reuses the dialog created in onCreate, so this must not run before onCreate; unlike
		// submitReason it does not build a new dialog.
		progressDialog.show();
		new OrderPaymentTask(this).execute();
	}

	/**
	 * 显示加载框并提交订单
	 */
	void alertOrder() {
		// Same precondition as payNowMethod: progressDialog is first assigned in onCreate.
		progressDialog.show();
		new OrderPaymentRetryTask(this).execute();
	}

	/**
	 * 按等级显示星级，每个RatingBar最多5颗星
	 */
	void showStarLevel(float level) {
		// The level is truncated, then at most one bar is shown: bar (stars-1)/5 with stars%5
		// stars, or filled with 5 when the remainder is 0. For example, 7.9 gives bar 1 with 2
		// stars, and 10 gives bar 1 with 5 stars.
		int stars = (int) level;
		if (stars == 0) {
			ratingStars.get(0).setVisibility(View.VISIBLE);
			ratingStars.get(0).setRating(stars);
			for (int index = 1; index < ratingStars.size(); index++) {
				ratingStars.get(index).setVisibility(View.GONE);
			}
			return;
		}
		// Every bar is hidden first. With six bars, a level above 30 matches none of them and
		// leaves all hidden.
		for (int index = 0; index < ratingStars.size(); index++) {
			ratingStars.get(index).setVisibility(View.GONE);
			if (index == (stars - 1) / 5) {
				if (stars % 5 != 0) {
					ratingStars.get(index).setVisibility(View.VISIBLE);
					ratingStars.get(index).setRating(stars % 5);
				} else {
					ratingStars.get(index).setVisibility(View.VISIBLE);
					ratingStars.get(index).setRating(5.0f);
				}
			}
		}
	}

	/**
	 * 显示加载框并提交所选原因
	 */
	void submitReason(String reasonId, String reasonText) {
		// Replaces the progressDialog field with a fresh non-cancellable dialog, which later
		// payNowMethod and alertOrder calls then reuse.
		progressDialog = ProgressDialog.show(OrderDetailsActivity.this, "温馨提示","正在加载……");
		progressDialog.setCancelable(false);
		new OrderDetailsCancelTask(this, reasonId, reasonText).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Enter animation 0 leaves the revealed activity unanimated; the exit animation has to be
		// set right after finish to apply.
		overridePendingTransition(0, R.anim.out_to_down);
	}


	@Override
	public void onClick(View v) {
		// Clicks for which Util.isFastDoubleClick returns true are ignored entirely.
		if (!Util.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.back_title:
			case R.id.back_title1:
			case R.id.back_title2:
				finish();

				overridePendingTransition(0, R.anim.out_to_down);
				break;
			case R.id.addressLayout:
				Intent address = new Intent(OrderDetailsActivity.this,
						AddressActivity.class);
				startActivity(address);
				overridePendingTransition(R.anim.in_from_down, R.anim.in_from_top);

				break;
			case R.id.commentButton:
				Intent comment = new Intent(OrderDetailsActivity.this,
						Comment2Activity.class);
				try {
					// Passes the order's "beautician" value as a string; if the key is missing,
					// getString throws and the catch skips starting Comment2Activity.
					comment.putExtra("JSONOResult",
							orderJson.getString("beautician"));
					startActivity(comment);
					overridePendingTransition(R.anim.in_from_down, R.anim.in_from_top);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registers this instance with ManageActivity; PayResultsActivity later finishes it by
		// looking up the name "OrderDetailsActivity".
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		setContentView(R.layout.activity_order_details);
		display = this.getWindowManager().getDefaultDisplay();
		density = getResources().getDisplayMetrics().density;
		scoreText = (TextView) findViewById(R.id.infoTextView);
		beauticianNameText = (TextView) findViewById(R.id.orderNumberText);

		// Bars are added in the order starLevel1 to starLevel6, so list index i is bar i+1, which
		// is the indexing that showStarLevel relies on.
		this.ratingStar1 = (RatingBar) findViewById(R.id.starLevel1);
		this.ratingStars.add(ratingStar1);
		this.ratingStar2 = (RatingBar) findViewById(R.id.starLevel2);
		this.ratingStars.add(ratingStar2);
		this.ratingStar3 = (RatingBar) findViewById(R.id.starLevel3);
		this.ratingStars.add(ratingStar3);
		this.ratingStar4 = (RatingBar) findViewById(R.id.starLevel4);
		this.ratingStars.add(ratingStar4);
		this.ratingStar5 = (RatingBar) findViewById(R.id.starLevel5);
		this.ratingStars.add(ratingStar5);
		this.ratingStar6 = (RatingBar) findViewById(R.id.starLevel6);
		this.ratingStars.add(ratingStar6);
		titleText = (TextView) findViewById(R.id.headerText);
		serviceCountText = (TextView) findViewById(R.id.serviceTime);
		paymentListView = (MyListView) findViewById(R.id.paymentListView);
		orderIdText = (TextView) findViewById(R.id.sale_price);
		priceText = (TextView) findViewById(R.id.order_id);
		headerLabel = (TextView) findViewById(R.id.back_title2);
		orderStatusText = (TextView) findViewById(R.id.phoneText);
		discountText = (TextView) findViewById(R.id.statusTextView);
		totalText = (TextView) findViewById(R.id.totalText);
		appointmentDateText = (TextView) findViewById(R.id.nameText);
		cellphoneText = (TextView) findViewById(R.id.tittleText);
		addressText = (TextView) findViewById(R.id.amountText);
		payButton = (Button) findViewById(R.id.cancelOrderButton);
		commentButton = (Button) findViewById(R.id.modifyTimeButton);
		cancelButton = (Button) findViewById(R.id.modifyPayButton);
		completeButton = (Button) findViewById(R.id.reportButton);
		avatarImage = (ImageView) findViewById(R.id.statusImage);
		payMethodText = (TextView) findViewById(R.id.remarkText);
		serverListView = (MyListView) findViewById(R.id.serverList);
		titleText.setText("订单详情");
		headerLabel.setText("订单");
		findViewById(R.id.send_button).setVisibility(View.INVISIBLE);

		// ----ListViewDialog设置------------------
		optionDialog = new ListViewDialog(this, R.style.Dialog);
		optionDialog.getWindow().setGravity(Gravity.CENTER);
		// 使用ListView的地方都要使用Adapter。因此不可避免需要添加一个适配器。
		ListView listSpinner = optionDialog.getmSpinner();
		String from = "itemText";
		int[] to = new int[] { R.id.itemTextView };
		// The local list declared next shadows the options field, so texts keeps the five reason
		// strings; each becomes a one-entry map whose "itemText" value SimpleAdapter writes into
		// R.id.itemTextView.
		String[] texts = options;
		List<HashMap<String, String>> options = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < texts.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(from, texts[i]);
			options.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, options,
				R.layout.item_in_list, new String[] { from }, to);
		listSpinner.setAdapter(adapter);
		// ----ListViewDialog设置------------------

		// ---------- 设置dialog的宽度------------------
		WindowManager.LayoutParams lp = optionDialog.getWindow()
				.getAttributes();
		// Width is four fifths of the screen and height is 300 dp in pixels; for example, a
		// 1080-pixel-wide screen at density 3.0 gives 864 by 900.
		lp.width = display.getWidth() * 4 / 5; // 宽度
		lp.height = (int) (300 * density);
		optionDialog.getWindow().setAttributes(lp);
		// ---------- 设置dialog的宽度------------------

		optionDialog.getmSpinner().setOnItemClickListener(new ReasonItemClickListener(
				OrderDetailsActivity.this));
		optionDialog.getCancel_button().setOnClickListener(
				new OptionDialogDismissListener(OrderDetailsActivity.this));

		// The order id comes from the application-wide static rather than the intent, so it must
		// be set before this screen starts; onResp later forwards it to PayResultsActivity.
		orderId = RagdollApplication.sOrder_id;
		progressDialog = ProgressDialog.show(OrderDetailsActivity.this, "温馨提示","正在加载……");
		// Not cancellable, so the back key does not dismiss the loading dialog while
		// OrderDetailTask runs.
		progressDialog.setCancelable(false);
		new OrderDetailTask(OrderDetailsActivity.this).execute();

		// "PayResults" is the action PayResultsActivity broadcasts from its button, so this screen
		// is told when a payment finishes.
		IntentFilter filter = new IntentFilter("PayResults");
		filter.addAction("ADDComment");
		registerReceiver(resultReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; the empty catch lets onDestroy complete regardless.
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {

		}

	}

	// ------MobileAgent-------
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("OrderDetailsActivity", this.getClass().getName());
		MobclickAgent.onPageEnd(this.getClass().getName());
		// Exceptions from the analytics and push SDK calls are swallowed so the pause callback
		// still finishes.
		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {

		}
		try {
			JPushInterface.onPause(this);
		} catch (Exception e) {

		}

	}

	// 微信开始


	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResp(BaseResp resp) {
		Toast.makeText(this, "openid = " + resp.openId, Toast.LENGTH_SHORT).show();
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			Toast.makeText(this, "code = " + ((SendAuth.Resp) resp).code, Toast.LENGTH_SHORT).show();
		}
		// result holds a string resource id for the closing toast. Only ERR_OK also opens
		// PayResultsActivity, passing totalText as currently shown along with orderId. For
		// example, a user cancel shows errcode_cancel and stays on this screen.
		int result = 0; 
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			Intent intent = new Intent(this, PayResultsActivity.class);
			intent.putExtra("Total", totalText.getText().toString());
			intent.putExtra("order_id", orderId);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_down, R.anim.in_from_top);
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
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.Log("OrderDetailsActivity", "onResume");
		// This page start pairs with onPageEnd in onPause under the same class-name label.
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
	//微信结束

	@Override
	protected void onStop() {
		super.onStop();
	}

}
