/*
 * Shows a screen where the user scores an order on three rating bars and writes a comment.
 * onCreate binds the views, hands this activity to a CommentSubmitListener on the submit button,
 * shows a non-cancelable progress dialog and starts AddCommentOrderTask. submitComment shows that
 * same dialog again and runs SubmitCommentTask. The state fields are package-private, so the tasks
 * and the listener, which all receive this activity, can reach them. The back buttons and the
 * system back key both close the screen with the zoom_exit animation.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 添加评论Activity
 * 
 */
public class ADDCommentActivity extends Activity {
	private TextView titleText;		//标题
	private Button backButton; 		//返回按钮
	private Button submitButton;
	private ImageView rightImage;

	/**
	 * Package-private so the listener and tasks that hold this activity can read the three scores.
	 */
	RatingBar ratingBarFirst,ratingBarSecond,ratingBarThird;
	EditText commentInput;
	ProgressDialog loadingDialog;
	String userId = "";

	String orderId = "";
	/**
	 * The three grades and the comment start as empty strings rather than null, and nothing in
	 * this class assigns them.
	 */
	String punctualityGrade = "";
	String professionGrade = "";
	String communicationGrade = "";

	String commentText = "";

	/**
	 * 显示加载框并提交评论
	 *
	 * @param activity
	 */
	static void submitComment(ADDCommentActivity activity) {
		// loadingDialog is first created in onCreate, so this must not run before onCreate. The
		// dialog is shown before the task starts so it is already up when the task's work begins.
		activity.loadingDialog.show();
		new SubmitCommentTask(activity).execute();
	}

	/**
	 * 点击事件监听器
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		// Util.isFastDoubleClick drops a tap that comes right after another one, so a double tap
		// cannot run the handler twice.
		if (Util.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		// 顶部“返回”按钮
		case R.id.titleleftbackBtnId:
		case R.id.back_title:
		case R.id.back_title1:
			finish();
			// The new screen gets no enter animation (0), and the closing one plays zoom_exit. The
			// same pair is used in onBackPressed.
			overridePendingTransition(0, R.anim.zoom_exit);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将活动添加至管理类
		ManageActivity.addActiviy(Util.getRunningActivityName(this), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_comment);
		// The order id comes from the "Result" extra. If the extra is missing, the "" default is
		// replaced by null.
		orderId = getIntent().getStringExtra("Result");
		titleText = (TextView) findViewById(R.id.titleText);
		backButton = (Button) findViewById(R.id.titleleftbackBtnId);
		rightImage = (ImageView) findViewById(R.id.titlerightImage);

		titleText.setText("评论"); // 标题
		backButton.setText("返回"); // 返回按钮文字
		rightImage.setVisibility(View.INVISIBLE);

		submitButton = (Button) findViewById(R.id.sumit);

		commentInput = (EditText) findViewById(R.id.comment_input);

		ratingBarFirst = (RatingBar) findViewById(R.id.first_score);
		ratingBarSecond = (RatingBar) findViewById(R.id.second_score);
		ratingBarThird = (RatingBar) findViewById(R.id.third_score);

		submitButton.setOnClickListener(
				new CommentSubmitListener(this));
		// ProgressDialog.show creates the dialog and displays it in one call. Making it
		// non-cancelable stops the user from dismissing it while the load task runs, and nothing
		// in this class dismisses it.
		loadingDialog = ProgressDialog.show(this, "温馨提示", "正在加载……");
		loadingDialog.setCancelable(false);

		// Started last so the views and the dialog the task may use already exist.
		new AddCommentOrderTask(this).execute();


	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.Log("LogoActivity", this.getClass().getName());
		MobclickAgent.onPageEnd(this.getClass().getName()); // 统计页面结束
		// Each SDK call has its own try block, so an exception from the analytics pause still lets
		// the push pause run.
		try {

			MobclickAgent.onPause(this); //友盟
		} catch (Exception e) {

		}
		//JPush
		try {
			JPushInterface.onPause(this);
		} catch (Exception e) {

		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.Log("LogoActivity", "onResume");
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
		try {

			MobclickAgent.onResume(this); //友盟
		} catch (Exception e) {

		}
		//JPush
		try {
			JPushInterface.onResume(this);
		} catch (Exception e) {

		}
	}




	@Override
	protected void onStop() {
		super.onStop();
	}
}
