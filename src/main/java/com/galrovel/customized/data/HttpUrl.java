/*
 * Holds the server endpoint addresses as string constants. Every constant other than URL_HEAD and
 * URL_IMG is URL_HEAD plus a fixed path under /Common, /Product, /Beautician, /User, /Order or
 * /v1. URL_HEAD is read from the system property "api.url" once, when the class is initialized,
 * and falls back to the built-in head, so setting the property afterwards changes nothing. URL_IMG
 * is fixed and ignores the property. When one is used as a Message url, DataService's GET path
 * appends the parameters: URL_GetProduct with id=7 gives the head plus
 * /Product/GetProduct.aspx?id=7.
 */
package com.galrovel.customized.data;

/**
 * URL_IMG is a compile-time constant, so classes that use it get its value copied in when they are
 * compiled. URL_HEAD comes from a method call, so it and every constant built from it are not
 * compile-time constants and are read from this class at run time. Changing the property therefore
 * needs no recompilation of callers, but changing URL_IMG does.
 */
public class HttpUrl {	
	/**
	 * 地址头
	 * (the system property "api.url" points it at another server)
	 */
	public final static String URL_HEAD = System.getProperty("api.url", "http://api.service.example");
	
	/**
	 * 头像地址头
	 */
	public final static String  URL_IMG = "http://img.service.example";
	
	/**
	 * 检查版本更新
	 */
	public final static String URL_GetUpdateVersion = URL_HEAD + "/Common/GetUpdateVersion.aspx";
	
	/**
	 * 获取支持城市列表
	 */
	public final static String URL_GetSupportCity = URL_HEAD + "/Common/GetSupportCity.aspx";
	
	/**
	 * 获取支持城市地区列表
	 */
	public final static String URL_GetDistrict = URL_HEAD + "/Common/GetDistrict.aspx";
	
	/**
	 * 获取支持城市地区街道列表
	 */
	public final static String URL_GetStreet = URL_HEAD + "/Common/GetStreet.aspx";
	
	/**
	 * 提交反馈意见信息
	 */
	public final static String URL_Feedback = URL_HEAD + "/Common/Feedback.aspx";
	
	/**
	 * 获取广告（列表）
	 */
	public final static String URL_GetADList = URL_HEAD + "/Common/GetADList.aspx";
	
	/**
	 * 获取肤质类型列表
	 */
	public final static String URL_GetSkinTypeList = URL_HEAD + "/Common/GetSkinTypeList.aspx";
	
	/**
	 * 极光推送绑定设备
	 */
	public final static String URL_JPushBindDevice = URL_HEAD + "/Common/JPushBindDevice.aspx";
	
	/**
	 * 获取当前城市服务状态
	 */
	public final static String URL_GetCityServerStatus = URL_HEAD + "/Common/GetCityServerStatus.aspx";
	
	
	/**
	 * 获取首页产品列表
	 */
	public final static String URL_GetHomePageProductList = URL_HEAD + "/Product/GetHomePageProductList.aspx";
	
	/**
	 * 获取服务列表
	 */
	public final static String URL_ServerList = URL_HEAD + "/Product/GetServerList.aspx";
	
	/**
	 * 获取服务详情
	 */
	public final static String URL_ServerDetail = URL_HEAD + "/Product/GetServer.aspx";
	
	/**
	 * 获取产品属性列表
	 */
	public final static String URL_GetAttribute = URL_HEAD + "/Product/GetAttribute.aspx";
	
	/**
	 * 获取产品
	 */
	public final static String URL_GetProduct = URL_HEAD + "/Product/GetProduct.aspx";
	
	/**
	 * 美疗师排班
	 */
	public final static String URL_GetBeauticianSchedule = URL_HEAD + "/v1/Beautician/GetBeauticianSchedule.aspx";
	
	/**
	 * 获取可供服务
	 */
	public final static String URL_GetBeauticianServerList = URL_HEAD + "/Beautician/GetBeauticianServerList.aspx";
	
	/**
	 * 获取美疗师信息
	 */
	public final static String URL_GetBeautician = URL_HEAD + "/v1/Beautician/GetBeautician.aspx";
	
	/**
	 * 获取服务项目的评论
	 */
	public final static String URL_GetComment = URL_HEAD + "/Beautician/GetComment.aspx";

	/**
	 * 获取短信验证码
	 */
	public final static String URL_UserVerifyCode = URL_HEAD + "/User/UserVerifyCode.aspx";
	
	/**
	 * 获取语音验证码
	 */
	public final static String URL_UserVocieVerifyCode = URL_HEAD + "/User/UserVoiceVerifyCode.aspx";
	
	/**
	 * 用户登录
	 */
	public final static String URL_UserLogin = URL_HEAD + "/User/UserLogin.aspx";
	
	/**
	 * 获取用户信息
	 */
	public final static String URL_GetUserInfo = URL_HEAD + "/User/GetUserInfo.aspx";
	
	/**
	 * 修改用户名
	 */
	public final static String URL_UpdateUserName = URL_HEAD + "/User/UpdateUserName.aspx";
	
	/**
	 * 完成订单
	 */
	public final static String URL_OrderComplete = URL_HEAD + "/Order/OrderComplete.aspx";
	
	/**
	* 获取用户余额变更记录列表
	*/
	public final static String URL_GetUserAccountAmountChanges = URL_HEAD + "/User/GetUserAccountAmountChanges.aspx";
	
	/**
	 * 获取用户充值列表
	 */
	public final static String URL_GetUserAccountRechargeList = URL_HEAD + "/User/GetUserAccountRechargeList.aspx";

	/**
	 * 获取用户地址信息
	 */
	public final static String URL_GetUserAddress = URL_HEAD + "/User/GetUserAddress.aspx";
	
	/**
	 * 添加用户地址
	 */
	public final static String URL_AddUserAddress = URL_HEAD + "/User/AddUserAddress.aspx";
	
	/**
	 * 删除用户地址
	 */
	public final static String URL_DeleteUserAddress = URL_HEAD + "/User/DeleteUserAddress.aspx";
	
	/**
	 * 设置默认地址
	 */
	public final static String URL_SetUserDefaultAddress = URL_HEAD + "/User/SetUserDefaultAddress.aspx";

	/**
	 * 获取用户优惠券
	 */
	public final static String URL_GetUserCoupon = URL_HEAD + "/User/GetUserCoupon.aspx";
	
	/**
	 * 绑定用户优惠券
	 */
	public final static String URL_BindCoupon = URL_HEAD + "/User/BindCoupon.aspx";
	
	/**
	 * 提交评论
	 */
	public final static String URL_SubmitComment = URL_HEAD + "/User/SubmitComment.aspx";
	
	/**
	 * 提交订单（立即预约）
	 */
	public final static String URL_SubmitOrder = URL_HEAD + "/Order/SubmitOrder.aspx";
	
	/**
	 * 提交预约订单
	 */
	public final static String URL_SubmitAppointmentOrder = URL_HEAD + "/Order/SubmitAppointmentOrder.aspx";
	
	/**
	 * 提交多产品订单
	 */
	public final static String URL_SubmitMultiOrder = URL_HEAD + "/Order/SubmitMultiOrder.aspx";
	
	/**
	 * 获取订单列表
	 */
	public final static String URL_OrderList = URL_HEAD + "/Order/OrderList.aspx";
	
	/**
	 * 取消订单
	 */
	public final static String URL_CanclOrder = URL_HEAD + "/Order/CanclOrder.aspx";
	
	/**
	 * Built the same way as the others: with no api.url property it is the built-in head plus
	 * /Order/OrderPayment.aspx, and with api.url set to X it becomes X/Order/OrderPayment.aspx.
	 */
	public final static String URL_OrderPayment = URL_HEAD + "/Order/OrderPayment.aspx";
	
	/** 获取订单详情 */
	public final static String URL_OrderDetail = URL_HEAD + "/v1/Order/OrderDetail.aspx";
}
