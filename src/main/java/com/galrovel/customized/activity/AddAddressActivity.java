/*
 * Lets the user find a service address by typing into an AutoCompleteTextView. Text changes go to
 * an AddressSearchWatcher, and because this activity is the registered PoiSearch listener, results
 * come back to onGetPoiResult and onGetPoiDetailResult. onGetPoiResult fills KeyInfoAdapter with
 * the results and installs a PoiItemClickListener. The static flag RagdollApplication.AddressEdit
 * picks the mode. In edit mode, saving broadcasts the typed text under the "Address" action, and a
 * detail result broadcasts the name, address and coordinates under that same action, then closes
 * the screen. Outside edit mode, saving needs both a detail result and detail text before
 * AddAddressTask runs.
 */
package com.galrovel.customized.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.galrovel.customized.ManageActivity;
import com.galrovel.customized.R;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.adapter.KeyInfoAdapter;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 新增地址Activity
 * 通过百度地图POI 检索得到地址
 */
public class AddAddressActivity extends Activity implements OnGetPoiSearchResultListener {

    private  TextView titleText;		//标题
    private  Button commonAddressButton;//常用地址
    private  ImageView rightImage;
    String userId;//用户ID
    String cityName;        //选择当前城市
    PoiSearch poiSearch;
    AutoCompleteTextView addressInput = null;//地址输入
    /**
     * True until the first non-null search result arrives. It makes onGetPoiResult re-enter the
     * typed text only once.
     */
    private boolean isFirstResult = true;

    private KeyInfoAdapter suggestionAdapter;
    PoiInfo selectedPoi;
    EditText addressDetailInput;
    private Intent broadcastIntent;
    ProgressDialog loadingDialog;
    /**
     * Null until a detail search succeeds, and set back to null when one fails. Outside edit mode,
     * saving is refused while it is null.
     */
    PoiDetailResult poiDetail = null;

    /**
     * The adapter is built over this list, but onGetPoiResult later replaces the list object and
     * passes the new one to the adapter.
     */
    List<PoiInfo> poiList = new ArrayList<PoiInfo>();




    /**
     * 点击事件监听器
     *
     * @param v
     */
    public void onClick(View v) {
        if (Util.isFastDoubleClick()) {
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
                // AddressEdit is a shared static flag. AddressEditActivity sets it to true before
                // opening this screen.
                if(RagdollApplication.AddressEdit){
                    if(addressInput.getText().toString().length()>0){
                        // Only the raw typed text is sent here, with no latitude or longitude
                        // extras. AddressEditActivity listens for this "Address" action.
                        broadcastIntent = new Intent("Address");
                        broadcastIntent.putExtra("Address", addressInput.getText().toString());
                        sendBroadcast(broadcastIntent);
                        finish();
                        overridePendingTransition(0, R.anim.zoom_exit);
                    }else LocalUtils.showToast(AddAddressActivity.this, "请填写服务地址");
                }else{
                    // For example, if the user typed an address but no detail result ever
                    // succeeded, this shows a toast and nothing is saved.
                    if(poiDetail==null){
                        LocalUtils.showToast(AddAddressActivity.this, "未获取到详细位置信息，请重新输入");
                    }else{
                        if(addressDetailInput.getText().toString().length()==0){
                            LocalUtils.showToast(AddAddressActivity.this, "请输入详细位置信息,方便美容师顺利找到您");
                        }else{
                            // This dialog stays up while AddAddressTask runs. onGetPoiDetailResult
                            // also dismisses this field.
                            loadingDialog = ProgressDialog.show(AddAddressActivity.this, "温馨提示", "正在加载……");
                            loadingDialog.setCancelable(false);
                            new AddAddressTask(this).execute();
                        }
                    }
                }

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
        setContentView(R.layout.activity_address_edit);

        // The save button, the detail input and its container are made visible only when
        // AddressEdit is false.
        if(!RagdollApplication.AddressEdit){
            findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
            findViewById(R.id.address).setVisibility(View.VISIBLE);
            findViewById(R.id.detailAddressView).setVisibility(View.VISIBLE);
        }
        poiSearch = PoiSearch.newInstance();
        userId = Util.getString(AddAddressActivity.this,"user_id");//用户ID
        cityName = Util.getString(AddAddressActivity.this,"city_name");//当前服务城市

        titleText = (TextView) findViewById(R.id.titleText);
        commonAddressButton = (Button) findViewById(R.id.titleleftbackBtnId);
        rightImage = (ImageView) findViewById(R.id.titlerightImage);

        titleText.setText("服务地址"); // 标题
        commonAddressButton.setText("常用地址"); // 返回按钮文字
        rightImage.setVisibility(View.INVISIBLE);




        // Registers this activity so both search callbacks come to the methods below.
        poiSearch.setOnGetPoiSearchResultListener(AddAddressActivity.this);

        suggestionAdapter = new KeyInfoAdapter(this, poiList);//提示adapter
        addressDetailInput = (EditText) findViewById(R.id.address);
        addressInput = (AutoCompleteTextView) findViewById(R.id.addressInput);
        addressInput.setAdapter(suggestionAdapter);
        addressInput.addTextChangedListener(new AddressSearchWatcher(this));

    }


    @Override
    protected void onDestroy() {
        // The search object is destroyed before super.onDestroy, and it is not used afterward.
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Every detail result dismisses loadingDialog first, so a dialog must already have been
        // created before any detail search returns.
        loadingDialog.dismiss();
        if( result.error != SearchResult.ERRORNO.NO_ERROR){
            poiDetail = null;
            LocalUtils.showToast(AddAddressActivity.this, "未获取到详细位置信息，请重试");
        }else{

            poiDetail = result;
            try{
                if(RagdollApplication.AddressEdit){
                    // When Appointment is set, the chosen place is broadcast without the distance
                    // check below.
                    if(RagdollApplication.Appointment) {
                        broadcastIntent = new Intent("Address");
                        broadcastIntent.putExtra("Address",poiDetail.getName()+","+poiDetail.getAddress());
                        broadcastIntent.putExtra("latitude",poiDetail.getLocation().latitude+"");
                        broadcastIntent.putExtra("longitude",poiDetail.getLocation().longitude+"");
                        sendBroadcast(broadcastIntent);
                        finish();
                        overridePendingTransition(0, R.anim.zoom_exit);
                    }else{
                        // DistanceUtil returns meters, so more than 20000 means the place is over
                        // 20 km from the beautician's stored coordinates. For example, a place 25
                        // km away shows a toast and the screen stays open, while one 5 km away is
                        // broadcast and the screen closes. If the stored latitude or longitude
                        // cannot be parsed, the catch below handles it and nothing is sent.
                        if(DistanceUtil.getDistance(new LatLng(Double.parseDouble(RagdollApplication.mBeautician.getLat()),
                                Double.parseDouble(RagdollApplication.mBeautician.getLng())),
                                new LatLng(poiDetail.getLocation().latitude, poiDetail.getLocation().longitude))>20000){


                            LocalUtils.showToast(AddAddressActivity.this,"该美容师不在此区域");
                        }else{
                            broadcastIntent = new Intent("Address");
                            broadcastIntent.putExtra("Address", poiDetail.getName()+","+poiDetail.getAddress());
                            broadcastIntent.putExtra("latitude",poiDetail.getLocation().latitude+"");
                            broadcastIntent.putExtra("longitude",poiDetail.getLocation().longitude+"");
                            sendBroadcast(broadcastIntent);
                            finish();
                            overridePendingTransition(0, R.anim.zoom_exit);
                        }
                    }

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or a null POI list is ignored, so the previous suggestions stay in place.
        if (result == null
                || result.getAllPoi() == null) {
            return;
        }

        poiList = result.getAllPoi();
        suggestionAdapter.setmList(poiList);
        suggestionAdapter.notifyDataSetChanged();
        // Clearing the field and appending the saved text fires text-change events again. This
        // makes the AutoCompleteTextView filter against the suggestions that were just loaded and
        // leaves the cursor at the end. It happens only for the first result.
        if(isFirstResult){
            isFirstResult = false;
            String inputText = addressInput.getText().toString();
            addressInput.setText("");
            addressInput.append(inputText);
         }
        // A new item listener is installed on every result and replaces the previous one.
        addressInput.setOnItemClickListener(new PoiItemClickListener(this));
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
