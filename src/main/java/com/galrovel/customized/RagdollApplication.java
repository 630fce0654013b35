/*
 * Publishes itself as a static instance and sets up the image loader with default settings at
 * startup. Its static fields carry selections from one screen to the next, so a screen must set a
 * field before starting the screen that reads it.
 */
package com.galrovel.customized;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;

import com.galrovel.customized.model.Address;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.model.Order;
import com.galrovel.customized.model.Pay_Method;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.model.ServerDetails;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存各页面之间传递的全局状态，并在任何页面显示前初始化图片加载器。
 */
public class RagdollApplication extends Application {

	private static RagdollApplication instance;

	public static Pay_Method mPay_Method;				// 已选支付方式，null 表示未选
	public static Order mOrder;							// 当前操作的订单
	public static String sOrder_id;						// 订单详情页要显示的订单ID
	public static Address mAddress;						// 当前查看的地址
	public static Server mServer;						// 当前选中的服务
	public static ServerDetails mServerDetail;			// 当前服务详情
	public static Beautician mBeautician;				// 当前选中的美容师
	public static List<Server> mSelectedServerList;		// 美容师页面选中的服务
	public static boolean isPay;						// 优惠券列表是否用于支付时选择
	public static boolean AddressEdit;					// 地址列表是否用于选择地址
	public static boolean Appointment;					// 是否从预约页面进入
	/**
	 * lng and lat are passed to YQClient.OrderComplete by the order completion tasks.
	 */
	public static String lng;
	public static String lat;

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set only here, so getInstance returns null until the application has been
		// created.
		instance = this;
		// Application.onCreate runs before any activity is created, so the image loader is ready
		// before any screen asks for an image.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static RagdollApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
