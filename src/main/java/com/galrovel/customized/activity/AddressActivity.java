/*
 * Lists the user's saved addresses through AddressAdapter. onCreate calls loadAddressList, which
 * shows a non-cancelable progress dialog and runs LoadAddressListTask with this activity. An
 * AddAddressReceiver listens for the "AddAddress" action from the end of onCreate until onDestroy.
 * The right title icon opens AddAddressActivity, and item taps go to an AddressItemClickListener.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.adapter.AddressAdapter;
import com.galrovel.customized.model.Address;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 常用地址列表
 * 
 */
public class AddressActivity extends Activity implements View.OnClickListener {

    private  TextView titleText;		//标题
    private  Button myButton;//返回
    private  ImageView rightImage;
    ProgressDialog loadingDialog;
    AddressAdapter addressAdapter;	//地址列表adapter
    /**
     * The adapter is built over this list object. It is package-private so the task and listeners
     * that hold this activity can reach it.
     */
    List<Address> addressList = new ArrayList<Address>();//地址列表
    private  ListView addressListView;
    /**
     * The "0" default is overwritten in onCreate with the stored user_id.
     */
    String userId="0";//用户ID
    Intent addIntent;//新增服务地址
    /**
     * Created when the field is initialized, registered in onCreate and unregistered in onDestroy,
     * so the same instance is used for both calls.
     */
    private BroadcastReceiver addressReceiver = new AddAddressReceiver(this);



    /**
     * Each call creates a new dialog and overwrites loadingDialog, so this can be called again to
     * reload the list.
     */
    final void loadAddressList(){
        loadingDialog = ProgressDialog.show(AddressActivity.this, "温馨提示", "正在加载……");
        loadingDialog.setCancelable(false);
        new LoadAddressListTask(this).execute();
    }






    /**
     * 点击事件监听器
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(Util.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.titlerightImage:

                // AddAddressActivity chooses its own mode by reading AddressEdit, so no extras are
                // passed here.
                addIntent = new Intent(AddressActivity.this,AddAddressActivity.class);
                startActivity(addIntent);
                overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_leave);
                break;

            // 顶部“返回”按钮
            case R.id.titleleftbackBtnId:
            case R.id.back_title:
            case R.id.back_title1:
                finish();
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
        setContentView(R.layout.activity_address);
        userId = Util.getString(AddressActivity.this,"user_id");//用户ID

        addressListView = (ListView) findViewById(R.id.addressListView);
        titleText = (TextView) findViewById(R.id.titleText);
        myButton = (Button) findViewById(R.id.titleleftbackBtnId);
        rightImage = (ImageView) findViewById(R.id.titlerightImage);
        // When the list is opened to pick an address for editing, the add icon is removed
        // entirely.
        if(RagdollApplication.AddressEdit){
            rightImage.setVisibility(View.GONE);
        }
        titleText.setText("常用地址"); // 标题
        myButton.setText("我的"); // 返回按钮文字
        // The icon image is set even when the icon is gone, so it has no visible effect in that
        // mode.
        rightImage.setImageResource(R.drawable.services_netaddress);

        addressAdapter = new AddressAdapter(AddressActivity.this, addressList);
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));



        // Runs after the adapter is attached, so the loaded rows have a list to go into.
        loadAddressList();

        IntentFilter filter = new IntentFilter("AddAddress");
        registerReceiver(addressReceiver, filter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // unregisterReceiver throws if the receiver is not registered. The catch keeps that
            // from breaking destruction.
            unregisterReceiver(addressReceiver);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName()); // 统计页面结束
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
