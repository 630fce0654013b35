/*
 * Shows a beautician's profile and the comment list. onCreate parses the JSON string passed as the
 * "JSONOResult" extra and fills in the name, service count, avatar, the three average scores and
 * the star display. The comment list is a CommentAdapter over comments, with scrolling handed to a
 * Comment2ScrollLoader through ListViewContral. A Comment2Receiver listens for the "Modify"
 * broadcast from onCreate until onDestroy. The helpers are given this activity, so package-private
 * fields such as comments, adapter and beauticianJson are what they can share with it. showGrade
 * turns an overall grade into one partly filled bar among six RatingBars.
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

import org.json.JSONException;
import org.json.JSONObject;

public class Comment2Activity extends Activity {
	CommentAdapter adapter;
	public User user;
	private TextView titleView;
	private ImageView avatarView;

	private RatingBar ratingStar1;

	private RatingBar ratingStar2;

	private RatingBar ratingStar3;

	private RatingBar ratingStar4;

	private RatingBar ratingStar5;

	private RatingBar ratingStar6;

	private TextView serviceCountView;

	private TextView nameView;

	private TextView scoreView;

	private float density;
	private ListView commentListView;
	/**
	 * Filled in onCreate in rating_star_1 to rating_star_6 order; showGrade picks a bar by index,
	 * so this order decides which bar stands for which grade band.
	 */
	private List<RatingBar> ratingBars = new ArrayList<RatingBar>();
	private String userId;
	private TextView orderDetailView;
	JSONObject beauticianJson;
	ListViewContral listViewContral;
	List<Comment> comments = new ArrayList<Comment>();
	private BroadcastReceiver modifyReceiver = new Comment2Receiver(this);

	private ScrollInterface scrollListener = new Comment2ScrollLoader(this);

	private void showGrade(float grade) {
		// The cast drops the fraction, so 12.8 becomes 12: bar index (12 - 1) / 5 = 2, showing 12
		// % 5 = 2 stars.
		int gradeInt = (int) grade;
		// Zero shows the first bar with no stars and hides the other five.
		if (gradeInt == 0) {
			ratingBars.get(0).setVisibility(View.VISIBLE);
			ratingBars.get(0).setRating(gradeInt);
			for (int i = 1; i < ratingBars.size(); i++) {
				ratingBars.get(i).setVisibility(View.GONE);
			}
			return;
		}
		// Every bar is hidden first, so at most one bar ends up visible.
		for (int i = 0; i < ratingBars.size(); i++) {
			ratingBars.get(i).setVisibility(View.GONE);
			// The bar index is (gradeInt - 1) / 5 and its star count is gradeInt % 5, so 7 gives
			// the second bar with 2 stars. An exact multiple such as 10 shows its bar full, and
			// above 30 no index matches and every bar stays hidden.
			if (i == (gradeInt - 1) / 5) {
				if (gradeInt % 5 != 0) {
					ratingBars.get(i).setVisibility(View.VISIBLE);
					ratingBars.get(i).setRating(gradeInt % 5);
				} else {
					ratingBars.get(i).setVisibility(View.VISIBLE);
					ratingBars.get(i).setRating(5);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		this.overridePendingTransition(0, R.anim.slide_from_left_out);
	}

	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.header_back:
		case R.id.back_arrow:
		case R.id.back_button:
			finish();
			overridePendingTransition(0, R.anim.slide_from_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_beautician2);
		userId = Util.getString(this, "user_id");
		commentListView = (ListView) findViewById(R.id.listview);
		scoreView = (TextView) findViewById(R.id.score);
		nameView = (TextView) findViewById(R.id.beautician_name);
		ratingStar1 = (RatingBar) findViewById(R.id.rating_star_1);
		ratingBars.add(ratingStar1);
		ratingStar2 = (RatingBar) findViewById(R.id.rating_star_2);
		ratingBars.add(ratingStar2);
		ratingStar3 = (RatingBar) findViewById(R.id.rating_star_3);
		ratingBars.add(ratingStar3);
		ratingStar4 = (RatingBar) findViewById(R.id.rating_star_4);
		ratingBars.add(ratingStar4);
		ratingStar5 = (RatingBar) findViewById(R.id.rating_star_5);
		ratingBars.add(ratingStar5);
		ratingStar6 = (RatingBar) findViewById(R.id.rating_star_6);
		ratingBars.add(ratingStar6);
		titleView = (TextView) findViewById(R.id.title_text);
		serviceCountView = (TextView) findViewById(R.id.service_count);
		orderDetailView = (TextView) findViewById(R.id.back_button);
		avatarView = (ImageView) findViewById(R.id.photo);
		this.findViewById(R.id.rightbar).setVisibility(View.GONE);
		titleView.setText("个人信息");
		orderDetailView.setText("订单详情");
		density = this.getResources().getDisplayMetrics().density;
		// Any missing key throws JSONException, which is caught below. Views set before the
		// failing lookup keep their values, and the rest, including the star display, stay as laid
		// out. For example, a missing avatar key leaves the image, scores and stars untouched.
		try {
			beauticianJson = new JSONObject(getIntent().getStringExtra(
					"JSONOResult"));
			nameView.setText(beauticianJson.getString("beautician_name"));
			serviceCountView.setText("接单次数"
					+ beauticianJson.getString("service_count") + "次");
			String avatar = "http://img.service.example"
					+ beauticianJson.getString("avatar");
			Util.displayImage(avatar, avatarView);
			scoreView.setText("专业"
					+ beauticianJson.getString("profession_avg_grade") + "沟通"
					+ beauticianJson.getString("communication_avg_grade") + "守时"
					+ beauticianJson.getString("punctuality_avg_grade"));
			showGrade((float) beauticianJson.getDouble("grade"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The list setup and receiver registration run after the catch, so they still happen when
		// the profile JSON fails to parse.
		adapter = new CommentAdapter(
				this, comments);
		commentListView.setAdapter(adapter);
		listViewContral = new ListViewContral();
		listViewContral.bind(commentListView, scrollListener);
		IntentFilter intentFilter = new IntentFilter("Modify");
		registerReceiver(modifyReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		try {
			// Wrapped so an exception from unregistering is dropped and super.onDestroy still
			// runs.
			unregisterReceiver(modifyReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("LogoActivity", this.getClass().getName());
		// The page key is the class name, as in onResume, so the start and end calls pair up;
		// exceptions from the analytics and push calls are swallowed.
		MobclickAgent.onPageEnd(this.getClass().getName());
		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {
		}
		try {
			JPushInterface.onPause(this);
		} catch (Exception e2) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.Log("LogoActivity", "onResume");
		MobclickAgent.onPageStart(this.getClass().getName());
		try {
			MobclickAgent.onResume(this);
		} catch (Exception e) {
		}
		try {
			JPushInterface.onResume(this);
		} catch (Exception e2) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
