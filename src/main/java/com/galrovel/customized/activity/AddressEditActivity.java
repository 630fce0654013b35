/*
 * Builds a service address from two parts: a road address chosen on another screen and a detail
 * line typed here. Intent extras address1 and address2 prefill both parts. The editAddress and
 * btn_save taps set RagdollApplication.AddressEdit and open AddAddressActivity or AddressActivity.
 * AddAddressActivity reports its choice as an "Address" broadcast, which the AddressEditReceiver
 * registered here receives; that receiver holds this activity, and the road address and
 * coordinates are package-private. Submit needs both parts to be non-empty. It then broadcasts
 * "AddressEdit" with address1, address2, latitude and longitude, and finishes.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * @category 编辑服务地址Activity
 * 
 */
public class AddressEditActivity extends Activity {

    private  TextView titleText;  //标题
    /**
     * Package-private, like roadAddress and the coordinates, so the receiver that holds this
     * activity can reach it.
     */
    TextView addressLabel; //地址
    private  Button backButton;          //返回
    private  Button confirmButton;       //确定
    private Intent intent;
    String userId;                      //用户ID
    String cityName;                    //选择当前城市
    private boolean isInitialized = true;
    /**
     * Starts as "", and a submit is refused while it is still empty.
     */
    String roadAddress = "";                                //地址
    private String detailAddress = "";                      //详细位置信息
    /**
     * Stay "" until something sets them, and are broadcast exactly as they are, even if empty.
     */
    String latitude="",longitude="";    //纬度，经度

    private BroadcastReceiver addressReceiver = new AddressEditReceiver(this);
    private EditText detailInput;

    /**
     * 点击事件监听器
     *
     * @param v
     */
    public void onClick(View v) {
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
            case R.id.editAddress:
                //地址赋值（去广播接收器）
                RagdollApplication.AddressEdit = true;
                intent = new Intent(AddressEditActivity.this,AddAddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_leave);
                break;
            case R.id.btn_save:
                //地址赋值（去广播接收器）
                RagdollApplication.AddressEdit = true;
                intent = new Intent(AddressEditActivity.this,AddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_leave);
                break;
            case R.id.addressSubmit:
                //完成
                detailAddress = detailInput.getText().toString();

                // For example, if the road address is set but the detail box is empty, this shows
                // a toast and the screen stays open.
                if(roadAddress.length()>0&&detailAddress.length()>0){
                    intent = new Intent("AddressEdit");
                    intent.putExtra("address1", roadAddress);
                    intent.putExtra("address2", detailInput.getText().toString());
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    sendBroadcast(intent);
                    finish();
                    overridePendingTransition(0, R.anim.zoom_exit);
                }else LocalUtils.showToast(AddressEditActivity.this,"请填写服务地址和详细位置信息");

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
        setContentView(R.layout.activity_adedit);
        userId = Util.getString(AddressEditActivity.this,"user_id");//用户ID


        cityName = Util.getString(AddressEditActivity.this,"city_name");//当前服务城市
        titleText = (TextView) findViewById(R.id.titleText);
        addressLabel = (TextView) findViewById(R.id.editAddress);
        detailInput = (EditText) findViewById(R.id.detailInput);
        backButton = (Button) findViewById(R.id.titleleftbackBtnId);
        confirmButton = (Button) findViewById(R.id.addressSubmit);

        titleText.setText("服务地址"); // 标题
        confirmButton.setText("确定"); //确定按钮文本
        backButton.setText(""); //返回按钮文本

        //读取传入的地址
        try{
            // Only a non-empty address1 replaces the "" default, so a missing extra leaves the
            // label as the layout set it.
            if(getIntent().getStringExtra("address1")!=null&&getIntent().getStringExtra("address1").length()>0){
                roadAddress = getIntent().getStringExtra("address1");
                addressLabel.setText(roadAddress);
            }
            // address2 may be null. setText(null) shows an empty box, and the value is read again
            // from the box on submit.
            detailAddress = getIntent().getStringExtra("address2");//详细地址

            detailInput.setText(detailAddress);

        }catch (Exception e){
            e.printStackTrace();
        }


        // Registered for the whole time between onCreate and onDestroy. This means the "Address"
        // broadcast still arrives while this screen is in the background behind
        // AddAddressActivity.
        IntentFilter filter = new IntentFilter("Address");
        registerReceiver(addressReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Wrapped because unregisterReceiver throws for a receiver that is not registered.
            unregisterReceiver(addressReceiver);//注销接收地址变化广播
        }catch(Exception e){
            e.printStackTrace();
        }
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
