/*
 * Shows the booking screen for the service held in RagdollApplication.mServer and collects an
 * address, a phone number and a time slot before submitting. onCreate fills the service labels and
 * registers a receiver for the "AddressEdit" broadcast. The picker dialog builds a 15-day schedule
 * list the first time it opens and moves through it with the static currentIndex via
 * ScheduleViewChange. A submit tap checks login, then address, phone, time and coordinates in that
 * order, and only if all pass does it show a progress dialog and start SubmitAppointmentTask. The
 * analytics and push SDKs are told of each pause and resume.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.data.User;
import com.galrovel.customized.model.Schedule;
import com.galrovel.customized.model.Time;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.ListViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AppointmentActivity extends Activity implements View.OnClickListener {
	private TextView serviceNameView, priceView, serviceTimeView, detailView,
			recommendView, dateView;
	TextView addressView, timeView;
	private GridView timeGrid;
	private Button selectButton, prevDayButton, nextDayButton;
	public EditText Phonenumber;
	private ListViewDialog listDialog;
	public User user;
	public BaseAdapter mAdapter;
	/**
	 * Empty strings mean nothing has been chosen yet. onClick blocks submission while selectedTime
	 * is empty, and opens the picker on the first day while selectedDate is empty.
	 */
	String selectedDate = "", selectedTime = "";
	/**
	 * Filled by showScheduleDialog the first time it finds the list empty, then kept for the
	 * activity's life, so today's slot flags reflect the hour at which the picker was first
	 * opened.
	 */
	List<Schedule> schedules = new ArrayList<Schedule>();
	private View dialogView;
	private Display defaultDisplay, screenDisplay;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private float density;
	Dialog pickerDialog;
	ProgressDialog submitDialog;
	/**
	 * address1 must be non-empty before submitting, and both strings are passed to
	 * AddressEditActivity so it opens with the current values.
	 */
	String address1 = "", address2 = "";
	/**
	 * Both coordinates must be non-empty for submission to go ahead.
	 */
	String addressLat = "", addressLng = "";
	/**
	 * Set by ScheduleViewChange to the day currently shown in the picker.
	 */
	Schedule selectedSchedule;
	String userId;
	/**
	 * Registered in onCreate for the "AddressEdit" action and unregistered in onDestroy.
	 */
	private BroadcastReceiver addressReceiver = new AppointmentAddressReceiver(this);
	
	/**
	 * Parallel with reasonIds: the reason at index i pairs with the id at the same index, so both
	 * arrays must keep the same length and order.
	 */
	String[] cancelReasons = { "不需要服务了", "调整时间", "修改支付方式", "下错订单", "其它" };
	int[] reasonIds = { 11, 12, 13, 14, 15 };
	
	/**
	 * Builds the bottom picker dialog, fills schedules if they are empty, then applies
	 * currentSelected as a day offset from currentIndex. Callers set currentIndex first and call
	 * show() afterwards. The dialog view is inflated anew on each call, so the grid, day button
	 * and date fields always point at the newest dialog.
	 */
	private void showScheduleDialog(int currentSelected) {
        this.dialogView = View.inflate(this, R.layout.dialog_appointment, null);
    	// If construction throws, the error is only logged and pickerDialog keeps its previous
    	// value, which the next lines then use.
    	try {
    		pickerDialog = new Dialog(this, R.style.MyDialog);
    	} catch(Exception e) {
    		Log.e("AppointmentActivity", e.toString());
    	}
        pickerDialog.setContentView(dialogView);
        pickerDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = pickerDialog.getWindow().getAttributes();
        // Stretches the dialog to the full screen width and pins it to the bottom edge.
        params.width = screenDisplay.getWidth();
        pickerDialog.getWindow().setAttributes(params);
        pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        
		timeGrid = (GridView)dialogView.findViewById(R.id.scheduletime);
		prevDayButton = (Button)dialogView.findViewById(R.id.timeslot_prevday);
		nextDayButton = (Button)dialogView.findViewById(R.id.timeslot_nextday);
		dateView = (TextView)dialogView.findViewById(R.id.timeslot_currentdate);
		// Only the first open builds the list; later opens reuse the dates and flags built then.
		if(schedules.size() == 0) {
			Date currentDate = new Date();
			String currentDateStr = this.dateFormat.format(currentDate);
			Schedule schedule = new Schedule();
			schedule.setDate(currentDateStr);
			List<Time> moreTimes = new ArrayList<Time>();
			List<Time> timeList = new ArrayList<Time>();
            //判断今天可用时间
	        Date timeLine = new Date();
	        // Today's twelve slots from 10:00 to 21:00 are flagged "0" up to one hour past the
	        // current local hour and "1" after that. For example, at 14:xx the slots 10:00 to
	        // 15:00 get "0" and 16:00 to 21:00 get "1". Before 10:00 only the 10:00 slot gets "0",
	        // and from 20:00 on every slot gets "0".
	        int hour = timeLine.getHours();
	        switch(hour) {
	        case 0:
	        case 1:
	        case 2:
	        case 3:
	        case 4:
	        case 5:
	        case 6:
	        case 7:
	        case 8:
	        case 9:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "1"));
	        	timeList.add(new Time("12:00", "1"));
	        	timeList.add(new Time("13:00", "1"));
	        	timeList.add(new Time("14:00", "1"));
	        	timeList.add(new Time("15:00", "1"));
	        	timeList.add(new Time("16:00", "1"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 10:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "1"));
	        	timeList.add(new Time("13:00", "1"));
	        	timeList.add(new Time("14:00", "1"));
	        	timeList.add(new Time("15:00", "1"));
	        	timeList.add(new Time("16:00", "1"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 11:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "1"));
	        	timeList.add(new Time("14:00", "1"));
	        	timeList.add(new Time("15:00", "1"));
	        	timeList.add(new Time("16:00", "1"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 12:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "1"));
	        	timeList.add(new Time("15:00", "1"));
	        	timeList.add(new Time("16:00", "1"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 13:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "1"));
	        	timeList.add(new Time("16:00", "1"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 14:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "1"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 15:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "1"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 16:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "0"));
	        	timeList.add(new Time("18:00", "1"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 17:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "0"));
	        	timeList.add(new Time("18:00", "0"));
	        	timeList.add(new Time("19:00", "1"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 18:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "0"));
	        	timeList.add(new Time("18:00", "0"));
	        	timeList.add(new Time("19:00", "0"));
	        	timeList.add(new Time("20:00", "1"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 19:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "0"));
	        	timeList.add(new Time("18:00", "0"));
	        	timeList.add(new Time("19:00", "0"));
	        	timeList.add(new Time("20:00", "0"));
	        	timeList.add(new Time("21:00", "1"));
	        	break;
	        case 20:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "0"));
	        	timeList.add(new Time("18:00", "0"));
	        	timeList.add(new Time("19:00", "0"));
	        	timeList.add(new Time("20:00", "0"));
	        	timeList.add(new Time("21:00", "0"));
	        	break;
	        default:
	        	timeList.add(new Time("10:00", "0"));
	        	timeList.add(new Time("11:00", "0"));
	        	timeList.add(new Time("12:00", "0"));
	        	timeList.add(new Time("13:00", "0"));
	        	timeList.add(new Time("14:00", "0"));
	        	timeList.add(new Time("15:00", "0"));
	        	timeList.add(new Time("16:00", "0"));
	        	timeList.add(new Time("17:00", "0"));
	        	timeList.add(new Time("18:00", "0"));
	        	timeList.add(new Time("19:00", "0"));
	        	timeList.add(new Time("20:00", "0"));
	        	timeList.add(new Time("21:00", "0"));
	        	break;
	        }
	        
			schedule.setTimes(timeList);
			

			// Every day after today gets all twelve slots flagged "1", and this one list object is
			// handed to each of those days.
			moreTimes.add(new Time("10:00", "1"));
			moreTimes.add(new Time("11:00", "1"));
			moreTimes.add(new Time("12:00", "1"));
			moreTimes.add(new Time("13:00", "1"));
			moreTimes.add(new Time("14:00", "1"));
			moreTimes.add(new Time("15:00", "1"));
			moreTimes.add(new Time("16:00", "1"));
			moreTimes.add(new Time("17:00", "1"));
			moreTimes.add(new Time("18:00", "1"));
			moreTimes.add(new Time("19:00", "1"));
			moreTimes.add(new Time("20:00", "1"));
			moreTimes.add(new Time("21:00", "1"));
			schedules.add(schedule);
			// 15天日程
			for(int i = 1; i < 15; i ++) {
	    		Calendar c = new GregorianCalendar();
	    		c.setTime(currentDate);
	    		c.add(Calendar.DAY_OF_MONTH, 1);
	    		currentDate = c.getTime();
	    		String extraDateStr = this.dateFormat.format(currentDate);
	    		Schedule newSchedule = new Schedule();
	    		newSchedule.setDate(extraDateStr);
	    		newSchedule.setTimes(moreTimes);
	    		schedules.add(newSchedule);
			}

		}
		
		// Nothing here resets currentIndex, so the offset is added to whatever index the caller
		// left.
		ScheduleViewChange(currentSelected);
	}
 
	
	/**
	 * Moves the shown day by current, a relative step such as 1, -1 or a computed day gap, and
	 * redraws the grid. The resulting index must stay within 0 to schedules.size()-1, or get()
	 * throws. Disabling the day buttons at both ends keeps single steps inside that range.
	 */
	public void ScheduleViewChange(int current) {
		this.currentIndex += current;
		// With 15 days, the previous button is off at index 0 and the next button is off at index
		// 14.
		if(this.currentIndex == 0) {
			this.prevDayButton.setEnabled(false);
			this.prevDayButton.setBackgroundResource(R.drawable.ic_calendar_left_normal);
		} else {
			this.prevDayButton.setEnabled(true);
			this.prevDayButton.setBackgroundResource(R.drawable.ic_calendar_left_pressed);
		}
		if(this.currentIndex == this.schedules.size()-1) {
			this.nextDayButton.setEnabled(false);
			this.nextDayButton.setBackgroundResource(R.drawable.ic_calendar_right_normal);
		} else {
			this.nextDayButton.setEnabled(true);
			this.nextDayButton.setBackgroundResource(R.drawable.ic_calendar_right_pressed);
		}
		
		this.selectedSchedule = schedules.get(currentIndex);
		
		List<Time> timeslots = schedules.get(currentIndex).getTimes();
		// A fresh adapter and click listener are attached on every change, bound to the new day's
		// slot list.
		mAdapter = new AppointmentTimeSlotAdapter(AppointmentActivity.this, timeslots);
		timeGrid.setAdapter(mAdapter);
		timeGrid.setOnItemClickListener(new AppointmentTimeClickListener(this));
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE  yyyy年MM月dd日");
		// The stored yyyy-MM-dd date is parsed back through the deprecated Date(String)
		// constructor, with dashes swapped for slashes. It is then shown as the full weekday name
		// followed by the year, month and day.
		this.dateView.setText(dateFormat.format(new Date(this.selectedSchedule.getDate().replace('-', '/'))));
	}
	
	/**
	 * Exits with the same slide-out-to-the-right animation that the back buttons in onClick use.
	 */
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		this.finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
	
	/**
	 * Dispatches clicks by view id, including the picker's day buttons. A tap that
	 * Util.isFastDoubleClick reports as a fast repeat is ignored.
	 */
	@Override
	public void onClick(View v) {
		if(Util.isFastDoubleClick()) {
			return;
		}
		int id = v.getId();
		switch(id) {
		case R.id.send_button:
		case R.id.submit_btn:

			// If the string stored under "sessionId" does not end in "1", the user is sent to
			// LoginActivity instead of submitting.
			if(!Util.getString(this, "sessionId").endsWith("1")) {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			} else {
				// Checks run in a fixed order, and the first failure shows a toast and breaks out
				// of the switch, so each tap shows only one message. The phone format check comes
				// after the empty check, so an empty field gets its own message.
				if(address1 == null || address1.length() == 0) {
					LocalUtils.showToast(AppointmentActivity.this, "请选择服务地址");
                    break;
                }
				if(Phonenumber.getText().toString().length() == 0) {
					LocalUtils.showToast(AppointmentActivity.this, "请选输入手机号");
                    break;
                }

				if(selectedTime == null || selectedTime.length() == 0) {
					LocalUtils.showToast(AppointmentActivity.this, "请选择服务时间");
                    break;
                }
				if(!Util.isMobileNO(Phonenumber.getText().toString())) {
					LocalUtils.showToast(AppointmentActivity.this, "手机号码格式不对");
                    break;
                }

				// Coordinates are checked last: an address string without both coordinates still
				// blocks submission.
				if(addressLng == null || addressLng.length() <= 0 || addressLat == null || addressLat.length() <= 0) {
					LocalUtils.showToast(AppointmentActivity.this, "定位失败请重新选择地址");
                    break;
                }

				
				// The progress dialog is kept in submitDialog, and the task receives this
				// activity. The empty Integer array starts the task with no parameters.
				submitDialog = ProgressDialog.show(AppointmentActivity.this, "温馨提示", "正在提交……");
				new SubmitAppointmentTask(AppointmentActivity.this).execute(new Integer[0]);
			}
			
			break;
		case R.id.phonenumberSetTv:
			startActivity(new Intent(AppointmentActivity.this ,CommentActivity.class));
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
			
		case R.id.back_title:
		case R.id.back_title1:
		case R.id.headerLeftTV:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
			
		// If a date was chosen before, the picker reopens on that day: the gap in whole days from
		// the first schedule date is applied starting from index 0. For example, a selected date
		// two days after the first gives 172800000 ms divided by 86400000, so diff is 2.
		case R.id.selectTime:
			if(!"".equals(selectedDate)) {
				Date currentDate = new Date(schedules.get(0).getDate().replace('-', '/'));
				Date selectedDateObj = new Date(selectedDate.replace('-', '/'));
				// The int cast applies to the millisecond difference before the division.
				int diff = (int) (selectedDateObj.getTime() - currentDate.getTime()) / (1000*60*60*24);
				currentIndex = 0;
				showScheduleDialog(diff);
			} else {
				showScheduleDialog(0);
			}
			// pickerDialog is created by the showScheduleDialog call above, so that call must come
			// first.
			pickerDialog.show();
			break;
			
		// Sets the shared application flag and passes the current address strings. The editor is
		// opened with startActivity, not for a result, so a chosen address must come back some
		// other way, such as the "AddressEdit" broadcast that addressReceiver listens for.
		case R.id.address:
			RagdollApplication.Appointment=true;
			Intent intent = new Intent(this, AddressEditActivity.class);
			intent.putExtra("address1", this.address1);
			intent.putExtra("address2", this.address2);
			startActivity(intent);
			
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
			
		// Single-day steps in the picker; the button enabling in ScheduleViewChange keeps them
		// inside the list.
		case R.id.timeslot_nextday:
			ScheduleViewChange(1);
			break;
		case R.id.timeslot_prevday:
			ScheduleViewChange(-1);
			break;
		}
	}
	
    /**
     * Index into schedules of the day shown in the picker. Being static, it belongs to the class
     * rather than to one screen instance, and onResume resets it to 0.
     */
    static int currentIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this),this);
		// Must come before setContentView, since Android requires window features to be requested
		// before the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appointment);
		screenDisplay = this.getWindowManager().getDefaultDisplay();
		serviceNameView = (TextView)findViewById(R.id.servicename);
		priceView = (TextView)findViewById(R.id.servicesaleprice);
		serviceTimeView = (TextView)findViewById(R.id.servicetime);
		detailView = (TextView)findViewById(R.id.appointment_desc);
		addressView = (TextView)findViewById(R.id.address);
		
		Phonenumber=(EditText) findViewById(R.id.Phonenumber);
		selectButton = (Button)findViewById(R.id.headerLeftTV);
		timeView = (TextView)findViewById(R.id.time_tv);
		recommendView = (TextView)findViewById(R.id.textview_title);
		selectButton = (Button)findViewById(R.id.headerLeftTV);
		recommendView.setText("推荐");
		selectButton.setText("选美容师");
		// Prefills the phone field with the value stored under "Phonenumber".
		Phonenumber.setText(Util.getString(AppointmentActivity.this,"Phonenumber"));
		// Needs RagdollApplication.mServer and mServerDetail to be set before this activity
		// starts. Only the digits of the duration are coloured: for a service time of 60, the text
		// is "60分钟" and characters 0 to 2 get the pink colour.
		String time = RagdollApplication.mServer.getService_time()+"分钟";
		SpannableString msp = new SpannableString(time);
		msp.setSpan(new ForegroundColorSpan(0xffd91a83), 0, String.valueOf(RagdollApplication.mServer.getService_time()).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Only the currency sign, the first character, is coloured.
		String money = "￥"+RagdollApplication.mServer.getSale_price();
		SpannableString mspmoney = new SpannableString(money);
		mspmoney.setSpan(new ForegroundColorSpan(0xffd91a83), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		serviceNameView.setText(RagdollApplication.mServer.getServer_name());
		serviceTimeView.setText(msp);
		priceView.setText(mspmoney);
		detailView.setText(RagdollApplication.mServerDetail.getBrief());
		
		this.defaultDisplay = this.getWindowManager().getDefaultDisplay();
        this.density = getResources().getDisplayMetrics().density;
        listDialog = new ListViewDialog(this, R.style.MyProgressDialog);
		listDialog.getWindow().setGravity(Gravity.CENTER);

		// Registered here and released in onDestroy, so address broadcasts reach this screen for
		// its whole life, including while AddressEditActivity is on top.
		IntentFilter filter_notice = new IntentFilter("AddressEdit");
		registerReceiver(addressReceiver, filter_notice);
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
		// so the failure is caught and only printed.
		try{
		unregisterReceiver(addressReceiver);
		}catch (Exception e) {
		 e.printStackTrace();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("LogoActivity", getClass().getName());
		// Ends the analytics page started in onResume, then notifies the analytics and push SDKs.
		// Exceptions from either SDK are swallowed, so pausing never throws from here.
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
		// Sends the picker back to the first day each time the screen returns to the foreground;
		// the static field is reached through this.
		this.currentIndex = 0;
		LogUtils.Log("LogoActivity", "onResume");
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
