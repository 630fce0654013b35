/*
 * Shows one saved address taken from RagdollApplication.mAddress, displaying its lal_address and
 * address. The save button runs SetDefaultAddressTask and the delete button runs
 * DeleteAddressTask. Each first shows a non-cancelable progress dialog and keeps it in
 * loadingDialog, and each task is given this activity. The back buttons and the system back key
 * close the screen with zoom_exit.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * @category 服务地址详情
 * 
 */
public class AddressDetailsActivity extends Activity {

    /**
     * Besides the title, these hold the two lines of the shown address.
     */
    private  TextView titleText,lalAddressText,addressText;		//标题
    private Button commonAddressButton;//常用地址
    private  ImageView rightImage;
    private boolean isInitialized = true;
    String userId;//用户ID
    String cityName;        //选择当前城市
    /**
     * Replaced by a new dialog on each save or delete tap. It is package-private, so the tasks
     * given this activity can reach it.
     */
    ProgressDialog loadingDialog;

    public void onClick(View v) {
        // The fast double-click guard stops one double tap from opening two dialogs and starting
        // two tasks.
        if(Util.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // 顶部“返回”按钮
            case R.id.titleleftbackBtnId:
            case R.id.back_title:
            case R.id.back_title1:
                finish();
                overridePendingTransition(0, R.anim.zoom_exit);
                break;
            case R.id.btn_save:
                // The dialog is created before the task starts so it is already showing while the
                // task works.
                loadingDialog = ProgressDialog.show(AddressDetailsActivity.this, "温馨提示", "正在加载……");
                loadingDialog.setCancelable(false);
                new SetDefaultAddressTask(this).execute();
                break;
            case R.id.detailsDeleteAddress:
                loadingDialog = ProgressDialog.show(AddressDetailsActivity.this, "温馨提示", "正在加载……");
                loadingDialog.setCancelable(false);
                new DeleteAddressTask(this).execute();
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
        //初始化百度地图SDK
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_address_details);
        userId = Util.getString(AddressDetailsActivity.this,"user_id");//用户ID


        cityName = Util.getString(AddressDetailsActivity.this,"city_name");//当前服务城市
        titleText = (TextView) findViewById(R.id.titleText);
        lalAddressText = (TextView) findViewById(R.id.detailslalAddressText);
        addressText = (TextView) findViewById(R.id.address);
        commonAddressButton = (Button) findViewById(R.id.titleleftbackBtnId);
        rightImage = (ImageView) findViewById(R.id.titlerightImage);

        titleText.setText("服务地址"); // 标题
        commonAddressButton.setText("常用地址"); // 返回按钮文字
        // RagdollApplication.mAddress must be set before this screen opens, because both texts are
        // read from it right away.
        lalAddressText.setText(RagdollApplication.mAddress.getLal_address());
        addressText.setText(RagdollApplication.mAddress.getAddress());
        // The title bar's right icon is hidden, but it still takes up its space.
        rightImage.setVisibility(View.INVISIBLE);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        //JPush
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        //JPush
        JPushInterface.onResume(this);
    }


}
