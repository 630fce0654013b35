/*
 * Shows a read-only profile of the beautician held in RagdollApplication.mBeautician: name,
 * avatar, order count, average scores and a star rating spread over six RatingBar views. Below
 * that, a ListView shows the comments list through CommentAdapter, with a ListViewContral scroll
 * listener attached to it. onCreate builds everything and registers a receiver for the "Modify"
 * broadcast, and onDestroy unregisters it. The pause and resume hooks report page views to Umeng
 * analytics and JPush.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.adapter.CommentAdapter;
import com.galrovel.customized.data.User;
import com.galrovel.customized.model.Comment;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.ListViewContral;
import com.galrovel.customized.view.ListViewContral.ScrollInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends Activity{
	public User user;
	private ListView listView;
	private ImageView avatarImage;
	private TextView nameText,orderDetailTitle,personalInfoTitle;
	private TextView scoreText,orderCountText;//个人和接单信息
	private RatingBar starBar1,starBar2,starBar3,starBar4,starBar5,starBar6;
	/**
	 * Holds rating_bar1 to rating_bar6 in that order, so index i is bar i+1; the star logic in
	 * onCreate depends on this order.
	 */
	private List<RatingBar> ratingBars = new ArrayList<RatingBar>();
	CommentAdapter commentAdapter;
	/**
	 * Starts empty and is the list passed to CommentAdapter in onCreate.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	ListViewContral listViewContral;	
	private float density;
	private String userId;
	/**
	 * Registered in onCreate for the "Modify" action and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new CommentReceiver(this);
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the code after it swaps in the
		// pull_out_right exit animation.
		super.onBackPressed();
		finish();
		this.overridePendingTransition(0, R.anim.pull_out_right);
	}
	/**
	 * 监听
	 */
	private ScrollInterface scrollListener = new CommentScrollLoader(this);
	public void onClick(View v) {
		// Drops a tap that comes too soon after the previous one, so a double tap cannot finish
		// the activity twice.
		if (Util.isFastDoubleClick())
			return;
		// The three title-bar ids share one exit path; any case added below them needs a break
		// before it, or these ids fall through into it.
		switch(v.getId()){
		case R.id.title_back:
		case R.id.title_back_img:
		case R.id.title_name:
			finish();
			this.overridePendingTransition(0, R.anim.pull_out_right);
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this instance with ManageActivity under its running activity name.
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		// Must run before setContentView, or the platform throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_activity);
		userId = Util.getString(this, "user_id");
		listView=(ListView)this.findViewById(R.id.list_view);
		scoreText = (TextView)findViewById(R.id.comment_score);
		nameText=(TextView)findViewById(R.id.master_name);
		starBar1 = (RatingBar)findViewById(R.id.rating_bar1);
		ratingBars.add(starBar1);
		starBar2 = (RatingBar)findViewById(R.id.rating_bar2);
		ratingBars.add(starBar2);
		starBar3 = (RatingBar)findViewById(R.id.rating_bar3);
		ratingBars.add(starBar3);
		starBar4 = (RatingBar)findViewById(R.id.rating_bar4);
		ratingBars.add(starBar4);
		starBar5 = (RatingBar)findViewById(R.id.rating_bar5);
		ratingBars.add(starBar5);
		starBar6 = (RatingBar)findViewById(R.id.rating_bar6);
		ratingBars.add(starBar6);
		personalInfoTitle = (TextView)findViewById(R.id.confirm_title);
		orderCountText=(TextView)findViewById(R.id.condition_item);
		orderDetailTitle=(TextView)findViewById(R.id.title_name);
		avatarImage=(ImageView)findViewById(R.id.avatar_image);
		this.findViewById(R.id.title_more).setVisibility(View.GONE);
		personalInfoTitle.setText("个人信息");
		orderDetailTitle.setText("订单详情");
		// RagdollApplication.mBeautician must be set before this activity starts; if it is null,
		// this line and those below throw a NullPointerException.
		nameText.setText(RagdollApplication.mBeautician.getBeautician_name());
		//判断个人信息星级评分
		int grade = (int)RagdollApplication.mBeautician.getGrade();
		// A grade of 0 shows only the first bar, empty. Every other grade shows one bar whose
		// index and fill come from grade/5 and grade%5.
		if(grade == 0){
			ratingBars.get(0).setVisibility(View.VISIBLE);
			ratingBars.get(0).setRating(grade);
			for (int i = 1; i < ratingBars.size(); i++) {	
				ratingBars.get(i).setVisibility(View.GONE);
			}
		}else{
			for (int i = 0; i < ratingBars.size(); i++) {
				ratingBars.get(i).setVisibility(View.GONE);
				// A grade that is not a multiple of five shows bar grade/5 filled with grade%5
				// stars; for example, grade 7 gives bar 1 with 2 stars.
				if(i==grade/5 && grade%5 != 0){
					ratingBars.get(i).setVisibility(View.VISIBLE);
					ratingBars.get(i).setRating(grade%5);
				}else if(grade%5 == 0){
					ratingBars.get(grade/5 -1).setVisibility(View.VISIBLE);
					ratingBars.get(grade/5 -1).setRating(5);
				}else{
					ratingBars.get(i).setVisibility(View.GONE);
				}
			}
		}
		// Reads, for example, "接单次数12次" when the service count is 12.
		orderCountText.setText("接单次数" + RagdollApplication.mBeautician.getService_count() + "次");
		// The avatar value is a path appended to the fixed image host.
		Util.displayImage("http://img.service.example"+RagdollApplication.mBeautician.getAvatar(), avatarImage);
		scoreText.setText("专业" + RagdollApplication.mBeautician.getProfession_avg_grade()+"沟通"+RagdollApplication.mBeautician.getCommunication_avg_grade()+"守时"+RagdollApplication.mBeautician.getPunctuality_avg_grade());
		//设置获得手机分辨率
		density = getResources().getDisplayMetrics().density;
		//绑定适配器
		commentAdapter = new CommentAdapter(this, comments);
		// The adapter is bound before the scroll listener, so the listener acts on a list that
		// already has its adapter.
		listView.setAdapter(commentAdapter);
		//调用ListViewContral绑定滚动监听
		listViewContral = new ListViewContral();
		// Passes scrollListener (a CommentScrollLoader holding this activity) to ListViewContral,
		// which drives it from the list's scroll events.
		listViewContral.bind(listView, scrollListener);
		IntentFilter intentFilter = new IntentFilter("Modify");
		registerReceiver(receiver, intentFilter);
	}

	protected void onDestroy() {
		try{
			// unregisterReceiver throws IllegalArgumentException if the receiver is not
			// registered; the empty catch lets onDestroy still reach super.onDestroy.
			unregisterReceiver(receiver);
		}catch(Exception e){
			
		}
		super.onDestroy();
	};		
	
	/**
	 * 设置页面统计方法
	 */
	public void onPause() {
	    super.onPause();
	    // Logs under the tag "LogoActivity" as it stands.
	    LogUtils.Log("LogoActivity", this.getClass().getName());
	    // Closes the page view that onPageStart opened in onResume; both use the class name as the
	    // page key.
	    MobclickAgent.onPageEnd(this.getClass().getName());
	    // Umeng and JPush each have their own try block, so a failure in one does not skip the
	    // other.
	    try{
	    MobclickAgent.onPause(this);
	    }catch(Exception e){
	    	
	    }
	    try{
		    JPushInterface.onPause(this);
		    }catch(Exception e){
		    	
		    }
	}
	protected void onResume() {
		super.onResume();
		LogUtils.Log("LogoActivity", "onResume");
		// Opens the page view that onPause closes.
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
