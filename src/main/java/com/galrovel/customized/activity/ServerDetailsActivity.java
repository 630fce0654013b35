/*
 * Service detail screen. onCreate hides the beautician button when opened with From set to
 * BeauticianServerList, shows a non-cancellable loading dialog and starts ServerDetailLoadTask.
 * showServerDetails then fills every view from serverDetails and attaches the button's listener
 * only at the end. Sale and market prices are cast to int, so any fraction is dropped, and the
 * duration shown is the sum of the step times.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.adapter.ServerProductAdapter;
import com.galrovel.customized.adapter.ServerStepsAdapter;
import com.galrovel.customized.model.ServerDetails;
import com.galrovel.customized.model.ServerStep;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

/**
 * Details of RagdollApplication.mServer: price, brief, steps and products. Its button hands the
 * details to BeauticianActivity to choose a beautician; opened from a beautician's own service
 * list ("From" = "BeauticianServerList") it only shows the details.
 */
public class ServerDetailsActivity extends Activity {
	/**
	 * Null until ServerDetailLoadTask sets it; showServerDetails reads it without a check, so it
	 * must not run before that.
	 */
	ServerDetails serverDetails;
	ProgressDialog loadingDialog;
	Intent intent;
	private Button beauticianButton;

	/**
	 * Fills the page from serverDetails, once ServerDetailLoadTask has set it.
	 */
	final void showServerDetails() {
		// The image path from the details is appended to a fixed host prefix.
		Util.displayRoundedImage("http://img.salon.example/" + serverDetails.getImage(),
				(ImageView) findViewById(R.id.server_image));
		((TextView) findViewById(R.id.title_server_breif)).setText(serverDetails.getServer_name());
		((TextView) findViewById(R.id.title_promotion_text)).setText(serverDetails.getTitle_promotion_text());
		((TextView) findViewById(R.id.sale_price)).setText("￥" + (int) serverDetails.getSale_price());
		((TextView) findViewById(R.id.marketing_price)).setText("市场价:" + (int) serverDetails.getMarketing_price());
		((TextView) findViewById(R.id.server_brief)).setText(serverDetails.getBrief());
		((TextView) findViewById(R.id.apply_people)).setText("适用人群：" + serverDetails.getApply_people());
		((TextView) findViewById(R.id.apply_season)).setText("适用季节：" + serverDetails.getApply_season());
		((TextView) findViewById(R.id.notice)).setText("注意事项：" + serverDetails.getNotice());
		// Duration is the sum of step times: steps of 15, 30 and 20 minutes show 3 steps and about
		// 65 minutes, and an empty list shows 0 and 0.
		int minutes = 0;
		for (ServerStep step : serverDetails.getSteplist()) {
			minutes += step.getStep_time();
		}
		((TextView) findViewById(R.id.step_count)).setText("共" + serverDetails.getSteplist().size() + "个步骤");
		((TextView) findViewById(R.id.step_minute)).setText("约" + minutes + "分钟");
		ListView stepList = (ListView) findViewById(R.id.step_list);
		stepList.setAdapter(new ServerStepsAdapter(this, serverDetails.getSteplist()));
		// Must follow setAdapter, because the height is measured from the adapter's rows; an extra
		// of 0 adds no padding.
		ServerActivity.setListViewHeightBasedOnChildren(stepList, 0);
		((NoScrollGridView) findViewById(R.id.server_product_list)).setAdapter(new ServerProductAdapter(this,
				serverDetails.getServerProductList()));
		// The button gets a listener only here, so taps before loading finishes do nothing.
		beauticianButton.setOnClickListener(new BeauticianOpenListener(this));
	}

	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
		case R.id.back_title1:
		case R.id.titleleftbackBtnId:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_server_details);
		((TextView) findViewById(R.id.titleText)).setText("项目详情");
		findViewById(R.id.titlerightImage).setVisibility(View.INVISIBLE);
		beauticianButton = (Button) findViewById(R.id.beaut_btn);
		// The constant is on the left, so a missing extra compares false and the button stays
		// visible.
		if ("BeauticianServerList".equals(getIntent().getStringExtra("From"))) {
			beauticianButton.setVisibility(View.GONE);
		}
		// Shown before the task starts and not cancellable, so the back key cannot close it while
		// loading.
		loadingDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		loadingDialog.setCancelable(false);
		new ServerDetailLoadTask(this).execute();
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
