/*
 * Each public method below pairs fixed form-field names with its arguments and hands them to send.
 * send builds an ordered parameter map, posts it through DataService's shared instance and hands
 * back the reply unparsed. The three order endpoints share sendOrder, which takes every field from
 * one SOrder. Any failure inside the post is logged and becomes null, so callers must check for
 * null before parsing.
 */
package com.galrovel.customized.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import com.galrovel.customized.data.DataService;
import com.galrovel.customized.data.HttpUrl;
import com.galrovel.customized.data.Message;
import com.galrovel.customized.model.SOrder;

/**
 * The backend API: one call per endpoint of {@link HttpUrl}. Every call is a form POST
 * (UTF-8), so Chinese text, addresses and "date|time" reach the server intact. Each returns
 * the reply text ({"IsSuccess","ErrorMsg","Result"}), or null when no reply came.
 */
public class YQClient {

	/**
	 * Arguments alternate name, value. With an odd count the last name has no value, and an
	 * ArrayIndexOutOfBoundsException is thrown before the try, so it reaches the caller.
	 */
	private static String send(String url, String... namesAndValues) {
		// LinkedHashMap keeps the fields in call order, so UserLogin sends cellphone before
		// verify_code. A repeated name keeps its first position but takes the later value.
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			// A null value is sent as an empty field. For example, Feedback with a null qq posts
			// qq as "".
			params.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
		}
		try {
			// The cast lets a null result through unchanged. Anything thrown here, including a
			// failed cast, is caught below.
			return (String) DataService.getInstance().sendMessage(new Message(url, params), true);
		} catch (Exception e) {
			// Only the url and the exception are logged, never the parameters, and the caller sees
			// null.
			LogUtils.Log("YQClient", url + ": " + e);
			return null;
		}
	}

	/**
	 * The same twelve fields in the same order serve all three order endpoints. The order must not
	 * be null: the getters run before send's try, so a null order throws to the caller.
	 * appointment_date goes out as SOrder holds it. The tests build it as a yyyy-MM-dd date, a bar
	 * and a time.
	 */
	private static String sendOrder(String url, SOrder order) {
		return send(url, "user_id", order.getUser_id(), "beautician_id", order.getBeautician_id(),
				"order_source", order.getOrder_source(), "goods_qty", order.getGoods_qty(),
				"appointment_date", order.getAppointment_date(), "cellphone", order.getCellphone(),
				"city_id", order.getCity_id(), "address", order.getAddress(), "lal_address", order.getLal_address(),
				"lng", order.getLng(), "lat", order.getLat(), "products", order.getProducts());
	}

	/**
	 * Posts only the phone number. UserVocieVerifyCode below posts the same field to a different
	 * endpoint.
	 */
	public static String UserVerifyCode(String cellphone) {
		return send(HttpUrl.URL_UserVerifyCode, "cellphone", cellphone);
	}

	public static String UserVocieVerifyCode(String cellphone) {
		return send(HttpUrl.URL_UserVocieVerifyCode, "cellphone", cellphone);
	}

	/**
	 * Sends the phone number with the code the user received from one of the two calls above.
	 */
	public static String UserLogin(String cellphone, String verifyCode) {
		return send(HttpUrl.URL_UserLogin, "cellphone", cellphone, "verify_code", verifyCode);
	}

	/**
	 * Every user-scoped call identifies the user only by user_id, with nothing else to prove the
	 * caller.
	 */
	public static String GetUserInfo(String userId) {
		return send(HttpUrl.URL_GetUserInfo, "user_id", userId);
	}

	public static String UpdateUserName(String userId, String userName) {
		return send(HttpUrl.URL_UpdateUserName, "user_id", userId, "user_name", userName);
	}

	/**
	 * Eight fields, all passed through as given; any that is null goes out as "".
	 */
	public static String JPushBindDevice(String userId, String registrationId, String deviceModel,
			String deviceName, String appVersionName, String appVersion, String imei, String mac) {
		return send(HttpUrl.URL_JPushBindDevice, "user_id", userId, "registration_id", registrationId,
				"device_model", deviceModel, "device_name", deviceName, "app_version_name", appVersionName,
				"app_version", appVersion, "imei", imei, "mac", mac);
	}

	/**
	 * Passes no pairs, so an empty form is posted. UpdateManager parses the reply's Result as a
	 * Version.
	 */
	public static String GetUpdateVersion() {
		return send(HttpUrl.URL_GetUpdateVersion);
	}

	public static String GetSupportCity() {
		return send(HttpUrl.URL_GetSupportCity);
	}

	/**
	 * Takes a city code, while GetHomePageProductList and ServerList take the city's name.
	 */
	public static String GetDistrict(String cityCode) {
		return send(HttpUrl.URL_GetDistrict, "city_code", cityCode);
	}

	public static String GetADList(String position) {
		return send(HttpUrl.URL_GetADList, "position", position);
	}

	public static String Feedback(String userId, String cellphone, String email, String qq, String address,
			String city, String district, String content) {
		return send(HttpUrl.URL_Feedback, "user_id", userId, "cellphone", cellphone, "email", email, "qq", qq,
				"address", address, "city", city, "district", district, "content", content);
	}

	public static String GetHomePageProductList(String cityName) {
		return send(HttpUrl.URL_GetHomePageProductList, "city_name", cityName);
	}

	public static String ServerList(String cityName, String categoryId) {
		return send(HttpUrl.URL_ServerList, "city_name", cityName, "category_id", categoryId);
	}

	public static String ServerDetail(String serverId) {
		return send(HttpUrl.URL_ServerDetail, "server_id", serverId);
	}

	/**
	 * The paging values are passed as text exactly as given. Note the argument order: page index
	 * comes before page size here.
	 */
	public static String GetBeautician(String pageIndex, String pageSize, String cityCode, String districtCode,
			String streetCode, String serverId) {
		return send(HttpUrl.URL_GetBeautician, "page_index", pageIndex, "page_size", pageSize, "city_code", cityCode,
				"district_code", districtCode, "street_code", streetCode, "server_id", serverId);
	}

	public static String GetBeauticianServerList(String beauticianId) {
		return send(HttpUrl.URL_GetBeauticianServerList, "beautician_id", beauticianId);
	}

	public static String GetBeauticianSchedule(String beauticianId) {
		return send(HttpUrl.URL_GetBeauticianSchedule, "beautician_id", beauticianId);
	}

	/**
	 * The argument order is the reverse of GetBeautician's. GetComment("10", "1", id) sends
	 * page_size=10 and page_index=1.
	 */
	public static String GetComment(String pageSize, String pageIndex, String beauticianId) {
		return send(HttpUrl.URL_GetComment, "page_size", pageSize, "page_index", pageIndex, "beautician_id", beauticianId);
	}

	public static String GetUserAddress(String userId) {
		return send(HttpUrl.URL_GetUserAddress, "user_id", userId);
	}

	/**
	 * Longitude comes before latitude. The tests pass the place name followed by ",上海市" as
	 * lalAddress, with the detail as address.
	 */
	public static String AddUserAddress(String userId, String cityName, String address, String lalAddress,
			String lng, String lat) {
		return send(HttpUrl.URL_AddUserAddress, "user_id", userId, "city_name", cityName, "address", address,
				"lal_address", lalAddress, "lng", lng, "lat", lat);
	}

	/**
	 * Both address calls below name only the address, with no user_id.
	 */
	public static String DeleteUserAddress(String addressId) {
		return send(HttpUrl.URL_DeleteUserAddress, "address_id", addressId);
	}

	public static String SetUserDefaultAddress(String addressId) {
		return send(HttpUrl.URL_SetUserDefaultAddress, "address_id", addressId);
	}

	/**
	 * status picks which coupons come back. The coupon screen's tabs each ask for a different set.
	 */
	public static String GetUserCoupon(String userId, String status, String pageIndex, String pageSize) {
		return send(HttpUrl.URL_GetUserCoupon, "user_id", userId, "status", status, "page_index", pageIndex,
				"page_size", pageSize);
	}

	/**
	 * A successful reply's Result carries the new coupon's coupon_id, which the tests then pass to
	 * OrderPayment.
	 */
	public static String BindCoupon(String userId, String couponCode) {
		return send(HttpUrl.URL_BindCoupon, "user_id", userId, "coupon_code", couponCode);
	}

	public static String GetUserAccountAmountChanges(String userId, String pageIndex, String pageSize) {
		return send(HttpUrl.URL_GetUserAccountAmountChanges, "user_id", userId, "page_index", pageIndex,
				"page_size", pageSize);
	}

	/** The second argument is passed as "" by every caller, and not sent. */
	public static String GetSubmitOrder(SOrder order, String unused) {
		return sendOrder(HttpUrl.URL_SubmitOrder, order);
	}

	/**
	 * Same fields as GetSubmitOrder, posted to the multi-order endpoint; its second argument is
	 * likewise not sent.
	 */
	public static String GetSubmitMultiOrder(SOrder order, String unused) {
		return sendOrder(HttpUrl.URL_SubmitMultiOrder, order);
	}

	/**
	 * Same fields again, posted to the appointment-order endpoint; its second argument is not sent
	 * either.
	 */
	public static String SubmitAppointmentOrder(SOrder order, String unused) {
		return sendOrder(HttpUrl.URL_SubmitAppointmentOrder, order);
	}

	public static String OrderList(String userId, String type) {
		return send(HttpUrl.URL_OrderList, "user_id", userId, "type", type);
	}

	public static String OrderDetail(String orderId) {
		return send(HttpUrl.URL_OrderDetail, "order_id", orderId);
	}

	/**
	 * In the tests, pay_method "10" pays from the balance, and couponId "0" is passed when no
	 * coupon is used.
	 */
	public static String OrderPayment(String orderId, String payType, String payMethod, String couponId) {
		return send(HttpUrl.URL_OrderPayment, "order_id", orderId, "pay_type", payType, "pay_method", payMethod,
				"coupon_id", couponId);
	}

	/**
	 * Both the reason code and its free text are sent, even when one of them is empty.
	 */
	public static String CanclOrder(String orderId, String reasonCode, String reasonText) {
		return send(HttpUrl.URL_CanclOrder, "order_id", orderId, "reason_code", reasonCode, "reason_text", reasonText);
	}

	/**
	 * Sends the position at completion, longitude before latitude as in AddUserAddress.
	 */
	public static String OrderComplete(String orderId, String lng, String lat) {
		return send(HttpUrl.URL_OrderComplete, "order_id", orderId, "lng", lng, "lat", lat);
	}

	/** The grades are 0..5: punctuality, profession, communication, in the order model.Comment declares them. */
	public static String SubmitComment(String orderId, String userId, String punctualityGrade,
			String professionGrade, String communicationGrade, String comment) {
		// The grades go out in the parameter order, each as the text the caller gives.
		return send(HttpUrl.URL_SubmitComment, "order_id", orderId, "user_id", userId,
				"punctuality_grade", punctualityGrade, "profession_grade", professionGrade,
				"communication_grade", communicationGrade, "comment", comment);
	}
}
