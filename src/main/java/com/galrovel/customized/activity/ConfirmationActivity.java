/*
 * Shows an order confirmation screen for one beautician and the chosen services, then checks and
 * submits the booking. onCreate picks the service list from RagdollApplication statics based on
 * the "FromActivity" extra, fills the beautician card, and restores the saved phone, address and
 * coordinates through Util.getString. It then builds a schedule dialog; while schedules is empty
 * this starts BeauticianScheduleTask, and otherwise ScheduleViewChange pages through days using
 * the static scheduleIndex. Submitting checks login, address, phone, time and coordinates before
 * ConfirmationSubmitTask runs. Address edits come back as "AddressEdit" broadcasts to
 * ConfirmationAddressReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.galrovel.customized.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.adapter.SimpleServerAdapter;
import com.galrovel.customized.data.User;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.model.Schedule;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单确认界面
 */
@SuppressLint("SimpleDateFormat")
public class ConfirmationActivity extends Activity implements
		android.view.View.OnClickListener {
	// 美容师评星
	private List<RatingBar> starBars = new ArrayList<RatingBar>();
	/**
	 * Default display, read in onCreate; its width sets the schedule dialog's width.
	 */
	private Display screen;

	private TextView gradeView;
	private TextView beauticianNameView;
	private TextView serviceCountView;
	private TextView priceView;
	private TextView serviceLabelView;
	private TextView timeLabelView;
	private TextView beauticianDescView;
	private RatingBar starBar1;
	private RatingBar starBar2;
	private RatingBar starBar3;
	private RatingBar starBar4;
	private RatingBar starBar5;
	private RatingBar starBar6;
	private TextView durationView;
	TextView addressView;
	private TextView pickerLabelView;

	private TextView titleView;
	/**
	 * An empty string means no choice yet. Submit refuses while selectedTime is empty, and a
	 * non-empty selectedDate makes the time button open the dialog on that day.
	 */
	String selectedDate = "";
	String selectedTime = "";
	List<Schedule> schedules = new ArrayList<Schedule>();
	// 首次加载
	ProgressDialog loadingDialog;

	// 美容师图片
	private ImageView avatarView;
	String addressLine1 = "";
	String addressLine2 = "";
	String latitude = "";
	String longitude = "";
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private boolean fromBeauticianList = false;
	private boolean fromServerDetail = false;
	/**
	 * Every service to be booked; it starts as an empty list and is replaced or filled in
	 * onCreate.
	 */
	List<Server> serverList = new ArrayList<Server>();
	private Server currentServer = null;
	Beautician beautician = null;
	private TextView dateView;
	private GridView timeGrid;
	private Button prevButton;
	private Button nextButton;

	private MyListView serverListView;
	public BaseAdapter mAdapter;
	public EditText Phonenumber;
	public User user;
	String userId;

	TextView serviceTimeView;
	private SimpleServerAdapter serverAdapter; 
	private TextView toggleView;
	
 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	public void onClick(View v) {
		// Clicks for which Util.isFastDoubleClick returns true are dropped, so a quick second tap
		// cannot submit twice or open two screens.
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
			case R.id.nextButton: {
				ScheduleViewChange(+1);
				break;
			}
			case R.id.prevButton: {
				ScheduleViewChange(-1);
				break;
			}
			case R.id.submit_button:
			case R.id.submit_button2: {
				// A sessionId ending in "1" counts as signed in; any other value opens
				// LoginActivity instead of checking the form.
				if (Util.getString(this, "sessionId").endsWith("1")) {
					if (addressLine1 == null || addressLine1.length() == 0) {
						LocalUtils.showToast(this, "请选择服务地址");
					} else {
						if (Phonenumber.getText().toString().length() == 0)
						{
							LocalUtils.showToast(this,"请选输入手机号");
						} else if ("".equals(selectedTime)) {
							LocalUtils.showToast(this,"请选选择服务时间");
						} else if (!Util.isMobileNO(Phonenumber.getText().toString())) {
							LocalUtils.showToast(this,"手机号码格式不对");
						} else {
							// Coordinates come from the same stored values as the address, so an
							// address with no saved latitude or longitude is rejected here.
							if (longitude==null||longitude.length()<=0 || latitude==null||latitude.length()<=0){
								LocalUtils.showToast(this,"没有定位到请重新选择地址");
							}else{
								// The loading dialog cannot be cancelled, so the user cannot start
								// a second submit while the task is running.
								loadingDialog = ProgressDialog.show(this,
										"温馨提示", "正在加载……");
								loadingDialog.setCancelable(false);
								new ConfirmationSubmitTask(this).execute();
							}
						}
					}
				} else {
					Intent mIntent = new Intent(this, LoginActivity.class);
					startActivity(mIntent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_stand);
				}
				break;
			}
			// 修改服务地址
			case R.id.tableRow2: {
				RagdollApplication.Appointment= false;
				 
				Intent mIntent = new Intent(this, AddressEditActivity.class);				
				mIntent.putExtra("address1", addressLine1);
				mIntent.putExtra("address2", addressLine2);				
				startActivity(mIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_stand);
				break;
			}
			case R.id.timeText: {
				if (!"".equals(selectedDate)) {
					 // Dates use "yyyy-MM-dd"; replacing '-' with '/' gives a form that the
					 // Date(String) constructor parses.
					 Date date=new Date(schedules.get(0).getDate().replace('-', '/'));
					 Date selected=new Date(selectedDate.replace('-', '/'));
					 
					 // The day offset from the first schedule day becomes the page. For example, a
					 // selected date two days after schedules[0] gives days = 2. scheduleIndex is
					 // reset to 0 first, so ScheduleViewChange(2) lands on index 2.
					 int days=(int)(selected.getTime()-date.getTime())/(1000*60*60*24);
					 scheduleIndex=0;
					 showScheduleDialog(days); 
					   
				} else {
					showScheduleDialog(0);  
				}
				// The dialog is shown straight away even when showScheduleDialog only started
				// BeauticianScheduleTask because schedules was still empty.
				scheduleDialog.show();
				break;
			}
			case R.id.commentText: {
				Intent mIntent = new Intent(this, CommentActivity.class);
				startActivity(mIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_stand); 
				break;
			}
			case R.id.toggleButton:{
				// showAll being true means the single-server list is currently shown, so this
				// branch switches to the full list and relabels the button.
				if(showAll){
					shownServers=serverList;
					toggleView.setText("显示单个");
					showAll=false;
				}else{
					shownServers=singleServerList;
					toggleView.setText("显示更多");
					showAll=true;
				} 
				// A new adapter is built over the chosen list instead of editing the old one, so
				// each list instance is left unchanged.
				serverAdapter=new SimpleServerAdapter(this,shownServers);
				serverListView.setAdapter(serverAdapter);
				break;
			}
			}
		}
	}

	/**
	 * 评星设置
	 * 
	 * @param rating
	 *            评分
	 */
	private void showRating(float rating) {
		// Only one bar ends up visible. Bar index (tempCount-1)/5 shows tempCount%5 stars. For
		// example, 7 shows bar 1 with 2 stars. 10 has no remainder, so bar 1 shows 5 stars.
		int tempCount = (int) rating;

		if (tempCount == 0) {
			starBars.get(0).setVisibility(View.VISIBLE);
			starBars.get(0).setRating(tempCount);
			for (int i = 1; i < starBars.size(); i++) {
				starBars.get(i).setVisibility(View.GONE);
			}
			return;
		}

		for (int i = 0; i < starBars.size(); i++) {
			starBars.get(i).setVisibility(View.GONE);

			// 显示对应图层
			if (i == (tempCount - 1) / 5) {
				if (tempCount % 5 != 0) {
					starBars.get(i).setVisibility(View.VISIBLE);
					starBars.get(i).setRating(tempCount % 5);
				} else {
					starBars.get(i).setVisibility(View.VISIBLE);
					starBars.get(i).setRating(5);
				}
			}
		}
	}

	private View dialogView;

	/**
	 * A new dialog is inflated on every call, and timeGrid, prevButton, nextButton and dateView
	 * are pointed at its views. ScheduleViewChange therefore always updates the latest dialog.
	 * page is a relative step added to scheduleIndex, not an absolute index.
	 */
	private void showScheduleDialog(int page) {

		try {
			dialogView = View.inflate(this, R.layout.dialog_choose_time, null);
		} catch (Exception e) {
			Log.e("View.inflat", e.toString());
		}

		scheduleDialog = new Dialog(this, R.style.time_dialog);
		scheduleDialog.setContentView(dialogView);
		scheduleDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams mParams = scheduleDialog.getWindow().getAttributes();
		// Sets the dialog to the full screen width and docks it at the bottom.
		mParams.width = screen.getWidth();
		scheduleDialog.getWindow().setAttributes(mParams);
		scheduleDialog.getWindow().setGravity(Gravity.BOTTOM);

		timeGrid = (GridView) dialogView.findViewById(R.id.time_dialog_grid);
		prevButton = (Button) dialogView.findViewById(R.id.prevButton);
		nextButton = (Button) dialogView.findViewById(R.id.nextButton);
		dateView = (TextView) dialogView.findViewById(R.id.timeDate);
		if (schedules.size() == 0) {
			new BeauticianScheduleTask(this).execute();
		} else {
			ScheduleViewChange(page);
		}
	}

	Dialog scheduleDialog;
	Schedule currentSchedule;
	/**
	 * Static, so it is shared by every instance of this activity; onResume and the time button
	 * reset it to 0 before paging.
	 */
	static int scheduleIndex = 0;

	/**
	 * Moves the current day by dir, disables the arrow at either end (index 0 or
	 * schedules.size()-1), and rebuilds the time grid from that day's times. The index is not
	 * clamped here, so only the disabled arrows stop the step buttons from going past either end.
	 */
	public void ScheduleViewChange(int dir) {
		scheduleIndex = scheduleIndex + dir;
		if (scheduleIndex == 0) {
			prevButton.setEnabled(false);
			prevButton.setBackgroundResource(R.drawable.time_arrow_disabled);
		} else {
			prevButton.setEnabled(true);
			prevButton.setBackgroundResource(R.drawable.time_arrow_enabled);
		}

		if (scheduleIndex == schedules.size() - 1) {
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.arrow_disabled);
		} else {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.arrow_enabled);
		}
		currentSchedule = schedules.get(scheduleIndex);
		mAdapter = new TimeSlotAdapter(this, schedules.get(scheduleIndex).getTimes());
		timeGrid.setAdapter(mAdapter);
		timeGrid.setOnItemClickListener(new TimeSlotClickListener(this));
		 
		// EEEE gives the full weekday name, followed by year, month and day with Chinese unit
		// characters.
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE  yyyy年MM月dd日");		
		dateView.setText(formatter.format(new Date(currentSchedule.getDate().replace('-', '/'))));

	}

	private boolean showAll=true;
	private List<Server> shownServers=new ArrayList<Server>();
	private List<Server> singleServerList=new ArrayList<Server>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_confirmation_layout);
		

		String Activityname = this.getIntent().getStringExtra("FromActivity");

		 
		// Any FromActivity value other than this one takes the server-detail path, which needs
		// RagdollApplication.mServer and mServerDetail to be set.
		if (Activityname.equals("BeauticianServerListActivty")) {
			fromBeauticianList = true;
			// The shared list is assigned by reference, not copied; the single view holds only its
			// first entry.
			serverList = RagdollApplication.mSelectedServerList;
			singleServerList.add(serverList.get(0));			
		} else {
			fromServerDetail = true;
			currentServer = RagdollApplication.mServer;
			// The brief from the detail object is copied onto the server before the server becomes
			// the only entry in both lists.
			currentServer.setBrief(RagdollApplication.mServerDetail.getBrief());
			serverList.add(currentServer);
			singleServerList.add(currentServer);
		}
		beautician = RagdollApplication.mBeautician;		 
		screen = this.getWindowManager().getDefaultDisplay();

		gradeView = (TextView) findViewById(R.id.beauticianGrade);
		beauticianNameView = (TextView) findViewById(R.id.selectedBeauticianName);
		titleView = (TextView) findViewById(R.id.titleText);
		serviceCountView = (TextView) findViewById(R.id.valueService);
		priceView = (TextView) findViewById(R.id.priceText);
		serviceLabelView = (TextView) findViewById(R.id.serviceLabel);
		timeLabelView = (TextView) findViewById(R.id.timeLabel);
		// 美容师评星
		starBar1 = (RatingBar) findViewById(R.id.star_1_bar);
		starBars.add(starBar1);
		starBar2 = (RatingBar) findViewById(R.id.star_2_bar);
		starBars.add(starBar2);
		starBar3 = (RatingBar) findViewById(R.id.star_3_bar);
		starBars.add(starBar3);
		starBar4 = (RatingBar) findViewById(R.id.star_4_bar);
		starBars.add(starBar4);
		starBar5 = (RatingBar) findViewById(R.id.star_5_bar);
		starBars.add(starBar5);
		starBar6 = (RatingBar) findViewById(R.id.star_6_bar);
		starBars.add(starBar6);
		beauticianDescView = (TextView) findViewById(R.id.selectedBeauticianTeam);
		durationView = (TextView) findViewById(R.id.scheduleValueText);
		addressView = (TextView) findViewById(R.id.addressText);
		Phonenumber = (EditText) findViewById(R.id.editPhone);
		pickerLabelView = (TextView) findViewById(R.id.myButton);
		
		serviceTimeView = (TextView) findViewById(R.id.serverName);
		avatarView = (ImageView) findViewById(R.id.serverImage);
		
		toggleView = (TextView) findViewById(R.id.toggleButton);
		// With one server both lists show the same thing, so the toggle is hidden.
		if(serverList.size()==1){
			toggleView.setVisibility(View.GONE);
		}
		
		// Starting with the single list matches showAll = true.
		shownServers=singleServerList; 
		
		serverListView = (MyListView) findViewById(R.id.serverList);
		serverAdapter = new SimpleServerAdapter(this, shownServers);
		serverListView.setAdapter(serverAdapter); 
		titleView.setText("订单确认");
		pickerLabelView.setText("选美容师");

		Phonenumber.setText(Util.getString(this, "Phonenumber"));
		addressLine1 = Util.getString(this, "address1");
		addressLine2 = Util.getString(this, "address2");
		latitude = Util.getString(this, "latitude");
		longitude = Util.getString(this, "longitude");

		if (!"".equals(addressLine1))
			if (addressLine2.equals("null") || "".equals(addressLine2)) {
				addressView.setText(addressLine1);
			} else {
				addressView.setText(addressLine1 + "," + addressLine2);
			}

		if (!"".equals(beautician.getDescription()))
			beauticianDescView.setText(RagdollApplication.mBeautician
					.getDescription());
		else {
			findViewById(R.id.labelDescription).setVisibility(View.GONE);
		}
		beauticianNameView.setText(RagdollApplication.mBeautician
				.getBeautician_name());
		showRating(RagdollApplication.mBeautician.getGrade());
		serviceCountView.setText("接单"
				+ RagdollApplication.mBeautician.getService_count() + "次");
		Util.displayImage("http://images.example"+RagdollApplication.mBeautician.getAvatar(),
		 avatarView);
		gradeView.setText("专业"
				+ RagdollApplication.mBeautician.getProfession_avg_grade()
				+ "沟通"
				+ RagdollApplication.mBeautician.getCommunication_avg_grade()
				+ "守时"
				+ RagdollApplication.mBeautician.getPunctuality_avg_grade());

		// schedules is still empty here, so showScheduleDialog(0) builds the dialog without
		// showing it and starts BeauticianScheduleTask.
		loadingDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		loadingDialog.setCancelable(false);
		showScheduleDialog(0); 
				// addressReceiver is a field initialised when the object is created, so it already
				// exists when it is registered here.
				IntentFilter f = new IntentFilter("AddressEdit");
				registerReceiver(addressReceiver, f);
	}

	private BroadcastReceiver addressReceiver = new ConfirmationAddressReceiver(
			this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws if the receiver is not registered; the exception is caught
			// and printed.
			unregisterReceiver(addressReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("LogoActivity", this.getClass().getName());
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
		// Resetting the page means the next ScheduleViewChange(page) counts from the first
		// schedule day.
		scheduleIndex = 0;
		LogUtils.Log("ConfirmationActivity", "onResume");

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
