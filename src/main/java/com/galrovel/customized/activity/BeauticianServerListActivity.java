/*
 * Lets the user pick services of the beautician held in RagdollApplication.mBeautician and go on
 * to booking. onCreate fills the header and avatar from that beautician, shows a blocking progress
 * dialog and starts a BeauticianServerLoadTask with this activity. updateSelectedServers keeps
 * selectedServers in step with each pick and redraws the header and the price total from the whole
 * selection. The confirm button, when at least one service is picked, publishes the selection
 * through the static RagdollApplication.mSelectedServerList and opens ConfirmationActivity; the
 * back controls finish with a slide-out animation.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.adapter.BeauticianServerAdapter;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BeauticianServerListActivity extends Activity implements
		OnClickListener {
	BeauticianServerAdapter adapter;
	List<Server> servers = new ArrayList<Server>();
	/**
	 * The live selection; on confirm this same list object is handed over by reference, so later
	 * edits here are seen by anything reading RagdollApplication.mSelectedServerList.
	 */
	List<Server> selectedServers = new ArrayList<Server>();
	Beautician beautician;
	TextView headerText;
	TextView totalText;
	ProgressDialog progressDialog;
	ListView serverListView;
	private Button backButton;
	private Button confirmButton;
	private TextView titleText;
	private ImageView avatarView;

	/**
	 * Adds or removes a server from the selection and refreshes the header
	 * and total price.
	 */
	void updateSelectedServers(Server server, boolean selected) {
		// Removal drops only the first entry whose getServer_id compares == to the given one, and
		// does nothing if none matches. Adding does not look for an existing entry, so selecting
		// the same server twice stores it twice and counts it twice in the totals.
		if (!selected) {
			for (int i = 0; i < selectedServers.size(); i++) {
				if (selectedServers.get(i).getServer_id() == server.getServer_id()) {
					selectedServers.remove(i);
					break;
				}
			}
		} else {
			selectedServers.add(server);
		}
		// Totals are recomputed from the whole list each time and the price is shown to the cent.
		// For example, 30 + 45 minutes at 98.0 + 120.5 gives "75分钟" and "合计: ￥218.5".
		int totalTime = 0;
		double totalPrice = 0.0;
		for (int i = 0; i < selectedServers.size(); i++) {
			totalTime += selectedServers.get(i).getService_time();
			totalPrice = selectedServers.get(i).getSale_price() + totalPrice;
		}
		String text;
		// The branch depends on the total minutes, not the count, so a selection whose service
		// times sum to 0 still shows the not-yet-selected text.
		if (totalTime != 0) {
			String selectedText = beautician.getBeautician_name()
					+ "的全部项目(己选" + selectedServers.size() + "项)";
			text = selectedText + " 服务时长大约" + totalTime + "分钟";
		} else {
			text = beautician.getBeautician_name() + "的全部项目,选项目预约";
		}
		headerText.setText(text);
		// Math.round(x * 100) / 100.0 yields a double, so an empty selection shows 0.0, and 98.456
		// becomes 9846 / 100.0 = 98.46.
		totalText.setText("合计: ￥" + Math.round(totalPrice * 100) / 100.0);
	}

	@Override
	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		// All three back controls close the screen the same way; the 0 means no enter animation
		// for the screen revealed underneath.
		case R.id.header_back:
		case R.id.back_arrow:
		case R.id.back_button:
			finish();
			overridePendingTransition(0, R.anim.slide_from_left_out);
			break;
		case R.id.confirm_button:
			// With nothing selected the confirm tap is ignored and no screen opens.
			if (selectedServers.size() == 0) {
				break;
			}
			Intent intent = new Intent(BeauticianServerListActivity.this,
					ConfirmationActivity.class);
			RagdollApplication.mSelectedServerList = selectedServers;
			intent.putExtra("FromActivity", "BeauticianServerListActivty");
			startActivity(intent);
			this.overridePendingTransition(R.anim.slide_from_right_in,
					R.anim.slide_from_right_out);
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
		setContentView(R.layout.beautician_server_list);
		// Must be set before this activity starts: getAvatar and getBeautician_name below
		// dereference it with no null check.
		this.beautician = RagdollApplication.mBeautician;
		avatarView = (ImageView) findViewById(R.id.avatar);
		serverListView = (ListView) findViewById(R.id.servers);
		headerText = (TextView) findViewById(R.id.header_text);
		totalText = (TextView) findViewById(R.id.total);
		this.findViewById(R.id.add).setVisibility(View.GONE);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		progressDialog.setCancelable(false);
		// The model's avatar path is appended directly to the image host prefix, so any separator
		// has to come from the path itself.
		String avatar = "http://img.service.example" + beautician.getAvatar();
		Util.displayImage(avatar, avatarView);
		backButton = (Button) this.findViewById(R.id.back_button);
		backButton.setText("美容师");
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("预约项目");
		headerText.setText(beautician.getBeautician_name() + "的全部项目");
		// The loader is given this activity, so it can reach the package-private fields such as
		// servers, adapter and progressDialog.
		new BeauticianServerLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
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
		MobclickAgent.onPageStart(BeauticianServerListActivity.this.getClass()
				.getName());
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
