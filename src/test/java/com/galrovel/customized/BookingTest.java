/*
 * Walks through booking and paying under Robolectric. Static hand-over fields on
 * RagdollApplication hold the choice a beautician's page would make, orders are booked directly
 * through YQClient where only paying is under test, and the order, pay and result screens are
 * driven by taps while the backend's records are checked afterwards. Users from loggedIn start
 * with a balance of 500.00, as the unchanged balances show. city() resets the city and clears the
 * chosen pay method before each test, and unpaid() clears the Alipay answer after it, since both
 * are static and would carry into the next test.
 */
package com.galrovel.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galrovel.customized.activity.AddAddressActivity;
import com.galrovel.customized.activity.AddressActivity;
import com.galrovel.customized.activity.AddressEditActivity;
import com.galrovel.customized.activity.AppointmentActivity;
import com.galrovel.customized.activity.Confirmation2Activity;
import com.galrovel.customized.activity.Confirmation3Activity;
import com.galrovel.customized.activity.ConfirmationActivity;
import com.galrovel.customized.activity.HomeActivity;
import com.galrovel.customized.activity.LoginActivity;
import com.galrovel.customized.activity.PayResultsActivity;
import com.galrovel.customized.activity.Preferential2Activity;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.model.SOrder;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.model.ServerDetails;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Booking and paying, and the checks they rest on. */
public class BookingTest extends AppTestBase {
	/**
	 * One parser for all replies: handOver and find turn reply JSON into the app's model classes.
	 */
	private static final Gson GSON = new Gson();

	@Before
	public void city() {
		// handOver looks beauticians and services up by these two values, and the order screens
		// submit in this city.
		Util.setString(app, "city_name", "上海市");
		Util.setString(app, "city_code", "310100");
		// The pay screen stores its chosen method in this static; clearing it keeps one test's
		// choice out of the next.
		RagdollApplication.mPay_Method = null;
	}

	@After
	public void unpaid() {
		// Drops the answer set with PayTask.answerForTests, so a later test's Alipay payment is
		// not answered by it.
		PayTask.answerForTests(null);
	}

	/** Time slot, address by place search, submit with one service, review, pay by balance; then address and submit in 北京市. */
	@Test
	public void bookWithBeauticianAndPayByBalance() throws Exception {
		String phone = "13700000001", userId = loggedIn(phone);
		// Beautician 1001 with service 101 is handed over as if picked on its page; the two orders
		// below take its 10:00 slot on the next two days.
		handOver("1001", "101");
		order(userId, "1001", 1, 10, "101");
		order(userId, "1001", 2, 10, "101");
		ConfirmationActivity screen = startLoaded(ConfirmationActivity.class, new Intent().putExtra("FromActivity", "BeauticianActivty"));

		// Day 1 at 10:00 is booked, so tapping it leaves the picker open and no time chosen; that
		// slot's row shows its time and the booked label.
		Dialog picker = pickSlot(screen, R.id.timeText, R.id.nextButton, R.id.time_dialog_grid, 1, "10:00");
		AdapterView<?> slots = picker.findViewById(R.id.time_dialog_grid);
		assertTrue(picker.isShowing());
		assertEquals(Arrays.asList("10:00", "己约"), texts(slots.getAdapter().getView(row(slots, "10:00"), null, slots)));
		assertEquals("", text(screen, R.id.serverName));
		// A free slot closes the picker and fills the time as date plus seconds, here the date one
		// day from today followed by 11:00:00.
		tapRow(slots, "11:00");
		assertFalse(picker.isShowing());
		assertEquals(day(1) + " 11:00:00", text(screen, R.id.serverName));
		// Reopening and tapping the booked slot again leaves the earlier choice in place.
		assertTrue(pickSlot(screen, R.id.timeText, R.id.nextButton, R.id.time_dialog_grid, 1, "10:00").isShowing());
		assertEquals(day(1) + " 11:00:00", text(screen, R.id.serverName));

		// Through a suggestion the address shows place, city, then the detail.
		enterAddress(screen, R.id.tableRow2, "人民广场", true, "3号楼1201");
		assertEquals("人民广场,上海市,3号楼1201", text(screen, R.id.addressText));

		click(screen, R.id.submit_button);
		// The pay screen is handed the new order id as its Result extra.
		Confirmation2Activity pay = awaitNext(Confirmation2Activity.class);
		String orderId = pay.getIntent().getStringExtra("Result");
		Backend.Order order = backend.order(orderId);
		// A new order is unpaid with status "10"; its total for the single service is 198.00.
		assertEquals(Arrays.asList("1001", day(1) + " 11:00:00", phone, "人民广场,上海市", "3号楼1201", "10", "198.00"),
				Arrays.asList(order.beautician_id, order.appointment_date, order.cellphone, order.lal_address,
						order.address, order.order_status, order.total_amount));

		loaded();
		List<String> shown = texts(pay.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王丽", day(1) + " 11:00:00", "人民广场,上海市,3号楼1201",
				"￥198.00", "余额支付", "支付宝", "微信支付", "现金支付")));
		// Without a tap, the selected pay method is the balance.
		assertEquals("余额支付", RagdollApplication.mPay_Method.getPay_name());

		click(pay, R.id.confirm_sub);
		PayResultsActivity result = awaitNext(PayResultsActivity.class);
		// Paying by balance takes 500.00 − 198.00 = 302.00, records the change with the order id
		// in its remark and moves the order to "11".
		assertEquals(Arrays.asList("￥198.00", "用于支付订单" + orderId, "尊敬的用户，您刚刚余额支付支付成功了"),
				Arrays.asList(text(result, R.id.totalText), text(result, R.id.order_id), text(result, R.id.detailsText)));
		assertEquals("302.00", backend.userByPhone(phone).balance());
		JSONObject change = new JSONObject(YQClient.GetUserAccountAmountChanges(userId, "1", "30")).getJSONArray("Result").getJSONObject(0);
		assertEquals("198.00 订单" + orderId + "支付", change.getString("amount") + " " + change.getString("remark"));
		assertEquals("11", backend.order(orderId).order_status);

		// Switching the city prefs before handOver makes the beautician list come from the Beijing
		// city code, where beautician 2001 is found.
		Util.setString(app, "city_name", "北京市");
		Util.setString(app, "city_code", "110100");
		handOver("2001", "101");
		ConfirmationActivity beijing = startLoaded(ConfirmationActivity.class, new Intent().putExtra("FromActivity", "BeauticianActivty"));
		enterAddress(beijing, R.id.tableRow2, "王府井大街", true, "2号");
		assertEquals("王府井大街,北京市,2号", text(beijing, R.id.addressText));
		pickSlot(beijing, R.id.timeText, R.id.nextButton, R.id.time_dialog_grid, 1, "11:00");
		click(beijing, R.id.submit_button);
		Backend.Order there = backend.order(awaitNext(Confirmation2Activity.class).getIntent().getStringExtra("Result"));
		assertEquals("2001 王府井大街,北京市", there.beautician_id + " " + there.lal_address);
	}

	/** Cash payment and the result screen, whose button closes the flow and shows the order tab. */
	@Test
	public void payCashAndReturnToOrders() throws Exception {
		String phone = "13700000002", userId = loggedIn(phone);
		HomeActivity home = start(HomeActivity.class);
		// A pre-booked order for beautician 1003, two days ahead at 10:00, is paid on the pay
		// screen alone.
		String orderId = order(userId, "1003", 2, 10, "103");
		Confirmation2Activity pay = startLoaded(Confirmation2Activity.class, new Intent().putExtra("Result", orderId));
		tapRow(pay.findViewById(R.id.list_view), "现金支付");
		click(pay, R.id.confirm_sub);
		PayResultsActivity result = awaitNext(PayResultsActivity.class);
		assertEquals("尊敬的用户，您刚刚现金支付支付成功了", text(result, R.id.detailsText));
		// Cash still moves the order to "11" but leaves the balance at 500.00.
		assertEquals("11 30", backend.order(orderId).order_status + " " + backend.order(orderId).payment.get("pay_method"));
		assertEquals("500.00", backend.userByPhone(phone).balance());

		// The result's button finishes both result and pay screens and switches the running home
		// to its order tab; settle lets the finishing and tab switch run.
		click(result, R.id.btn_get);
		settle();
		assertTrue(result.isFinishing() && pay.isFinishing());
		assertEquals("tag_order", ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());
	}

	/** Booking without beautician: a saved address, review and coupon on its order screen, Alipay paid. */
	@Test
	public void bookWithoutBeauticianAndPayByAlipay() throws Exception {
		String phone = "13700000003", userId = loggedIn(phone);
		// The address saved through the API is what the saved-address list shows as place,detail.
		YQClient.AddUserAddress(userId, "上海市", "5号楼302", "徐家汇", "121.437", "31.195");
		YQClient.BindCoupon(userId, "FULL300");
		// The stored order gets an empty beautician_id even though beautician 1001 is handed over.
		handOver("1001", "202");
		AppointmentActivity screen = start(AppointmentActivity.class);

		click(screen, R.id.address);
		AddressEditActivity edit = next(AddressEditActivity.class);
		// Saving on the edit screen opens the saved-address list; picking a row there finishes
		// both screens and fills the appointment's address.
		click(edit, R.id.btn_save);
		AddressActivity saved = next(AddressActivity.class);
		await(() -> ((AdapterView<?>) saved.findViewById(R.id.addressListView)).getCount() > 0);
		tapRow(saved.findViewById(R.id.addressListView), "徐家汇,5号楼302");
		assertTrue(saved.isFinishing() && edit.isFinishing());
		assertEquals("徐家汇,5号楼302", text(screen, R.id.address));

		// Six taps on next day reach day 6, whose 16:00 slot is free, so the picker closes.
		Dialog picker = pickSlot(screen, R.id.selectTime, R.id.timeslot_nextday, R.id.scheduletime, 6, "16:00");
		assertFalse(picker.isShowing());
		assertEquals(day(6) + " 16:00:00", text(screen, R.id.time_tv));
		// Going back six days in the reopened picker and tapping 10:00 leaves it open and keeps
		// the chosen time.
		assertTrue(pickSlot(screen, R.id.selectTime, R.id.timeslot_prevday, R.id.scheduletime, 6, "10:00").isShowing());
		assertEquals(day(6) + " 16:00:00", text(screen, R.id.time_tv));
		click(screen, R.id.submit_btn);
		Confirmation3Activity pay = awaitNext(Confirmation3Activity.class);
		String orderId = pay.getIntent().getStringExtra("Result");
		Backend.Order order = backend.order(orderId);
		assertEquals(Arrays.asList("", "1", day(6) + " 16:00:00", "徐家汇", "5号楼302", "121.437"),
				Arrays.asList(order.beautician_id, order.order_source, order.appointment_date, order.lal_address,
						order.address, order.lng));

		loaded();
		List<String> shown = texts(pay.getWindow().getDecorView());
		// The coupon row still shows its prompt, and with no beautician the review link is absent.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("精油全身SPA", "请选择优惠券", "徐家汇,5号楼302", "￥368.00", "支付宝")));
		assertFalse(shown.contains("查看美容师评价"));
		// FULL300 gives 80 off: 368.00 − 80 = 288.0, shown with one decimal.
		tapRow(coupons(pay).findViewById(R.id.listCoupon), "满300减80");
		assertEquals("-80.00 ￥288.0", text(pay, R.id.price_item) + " " + text(pay, R.id.order_total));
		tapRow(pay.findViewById(R.id.list_view), "支付宝");
		// Set just before confirming, so the Alipay payment below is answered as succeeded.
		PayTask.answerForTests("9000");
		click(pay, R.id.confirm_sub);
		PayResultsActivity result = awaitNext(PayResultsActivity.class);
		assertEquals("￥288.0 尊敬的用户，您刚刚支付宝支付成功了", text(result, R.id.totalText) + " " + text(result, R.id.detailsText));
	}

	/** Coupons bound (one through the picker's dialog) change the total; the payment charges it. */
	@Test
	public void couponChangesTotalAndCharge() throws Exception {
		String phone = "13700000004", userId = loggedIn(phone);
		YQClient.BindCoupon(userId, "GIFT25");
		// The order for service 202 totals 368.00; GIFT25 is bound beforehand, so the picker
		// already lists one coupon.
		String orderId = order(userId, "1002", 3, 12, "202");
		Confirmation2Activity pay = startLoaded(Confirmation2Activity.class, new Intent().putExtra("Result", orderId));
		assertEquals("￥368.00", text(pay, R.id.order_total));

		Preferential2Activity picker = coupons(pay);
		click(picker, R.id.couponAddButton);
		Dialog bind = ShadowDialog.getLatestDialog();
		// An empty code only toasts; the typed FULL200 is then bound, and the list is awaited
		// until it holds both coupons.
		click(bind.findViewById(R.id.submit_button));
		assertEquals("输入优惠券编号!", toast());
		((TextView) bind.findViewById(R.id.order_edit)).setText("FULL200");
		click(bind.findViewById(R.id.submit_button));
		await(() -> ((AdapterView<?>) picker.findViewById(R.id.listCoupon)).getCount() == 2);
		assertEquals("绑定成功，谢谢！", toast());
		tapRow(picker.findViewById(R.id.listCoupon), "满200减50");
		assertTrue(picker.isFinishing());
		// 50 off: 368.00 − 50 = 318.0.
		assertEquals("-50.00 ￥318.0", text(pay, R.id.price_item) + " " + text(pay, R.id.order_total));

		// The chosen coupon's row, reused for the other coupon as the list scrolls, is not checked.
		Preferential2Activity again = coupons(pay);
		AdapterView<?> list = again.findViewById(R.id.listCoupon);
		// Renders the chosen coupon's row fresh, then passes that same view back as convertView
		// for the other coupon, as a scrolling list does, to check the adapter unchecks it.
		View chosen = list.getAdapter().getView(row(list, "满200减50"), null, list);
		assertTrue(((CheckBox) chosen.findViewById(R.id.cb)).isChecked());
		list.getAdapter().getView(row(list, "好友赠券25元"), chosen, list);
		assertFalse(((CheckBox) chosen.findViewById(R.id.cb)).isChecked());
		// The default label clears the choice and restores the full total.
		click(again, R.id.defaultLabel);
		settle();
		assertEquals("请选择优惠券 ￥368.0", text(pay, R.id.price_item) + " " + text(pay, R.id.order_total));

		tapRow(coupons(pay).findViewById(R.id.listCoupon), "好友赠券25元");
		settle();
		assertEquals("-25.00 ￥343.0", text(pay, R.id.price_item) + " " + text(pay, R.id.order_total));
		// Paying by balance charges the discounted 343: 500.00 − 343.00 = 157.00, stored on the
		// order with a 25.00 discount.
		click(pay, R.id.confirm_sub);
		assertEquals("￥343.0", text(awaitNext(PayResultsActivity.class), R.id.totalText));
		assertEquals("157.00", backend.userByPhone(phone).balance());
		assertEquals("25.00 343.00", backend.order(orderId).discount_amount + " " + backend.order(orderId).order_amount);
		assertEquals("4", backend.coupons(userId).get(1).status);
	}

	/** Several services in one multi order, and a balance short of the amount due. */
	@Test
	public void severalServicesOneOrderBalanceShort() throws Exception {
		String phone = "13700000005";
		loggedIn(phone);
		// Services 202 and 302 are handed over; the screen lists only the first until the toggle
		// shows both.
		handOver("1002", "202", "302");
		// The screen fills its address from these stored prefs instead of asking for one.
		Util.setString(app, "address1", "外滩");
		Util.setString(app, "address2", "8号");
		Util.setString(app, "latitude", "31.2400");
		Util.setString(app, "longitude", "121.4900");
		ConfirmationActivity screen = startLoaded(ConfirmationActivity.class,
				new Intent().putExtra("FromActivity", "BeauticianServerListActivty"));
		assertEquals("外滩,8号", text(screen, R.id.addressText));
		AdapterView<?> services = screen.findViewById(R.id.serverList);
		assertEquals(1, services.getAdapter().getCount());
		click(screen, R.id.toggleButton);
		assertEquals(2, services.getAdapter().getCount());

		pickSlot(screen, R.id.timeText, R.id.nextButton, R.id.time_dialog_grid, 5, "10:00");
		click(screen, R.id.submit_button);
		Confirmation2Activity pay = awaitNext(Confirmation2Activity.class);
		Backend.Order order = backend.order(pay.getIntent().getStringExtra("Result"));
		// Both services go into one order of 896.00, and its place comes from address1.
		assertEquals("2 896.00 外滩", order.server_list.size() + " " + order.total_amount + " " + order.lal_address);

		loaded();
		assertEquals("￥896.00", text(pay, R.id.order_total));
		click(pay, R.id.confirm_sub);
		// 896.00 is more than the 500.00 balance, so paying only toasts and leaves balance and
		// status as they were.
		await(() -> "余额不足".equals(toast()));
		assertEquals("500.00 10", backend.userByPhone(phone).balance() + " " + order.order_status);
	}

	/** No pay method (the order failed to load: its ErrorMsg), then Alipay and WeChat ending unpaid. */
	@Test
	public void paymentsThatDoNotHappen() throws Exception {
		String phone = "13700000006", userId = loggedIn(phone);
		// An id the backend doesn't know: the load's ErrorMsg is toasted and no pay methods are
		// listed, so confirming asks for one.
		Confirmation2Activity missing = startLoaded(Confirmation2Activity.class, new Intent().putExtra("Result", "20000101000"));
		assertEquals("订单不存在", toast());
		click(missing, R.id.confirm_sub);
		assertEquals("请选择支付方式", toast());

		String orderId = order(userId, "1003", 4, 15, "103");
		Confirmation2Activity pay = startLoaded(Confirmation2Activity.class, new Intent().putExtra("Result", orderId));
		for (String method : new String[] { "支付宝", "微信支付" }) {
			tapRow(pay.findViewById(R.id.list_view), method);
			// Both failures show the same text, so the toast count, not the text, tells when the
			// new one appeared.
			int toasts = ShadowToast.shownToastCount();
			click(pay, R.id.confirm_sub);
			await(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals("支付失败", toast());
		}
		// peek leaves the queue as is; no result screen was asked for.
		assertEquals(null, shadowOf(app).peekNextStartedActivity());
		assertEquals("10 500.00", backend.order(orderId).order_status + " " + backend.userByPhone(phone).balance());
	}

	/** ConfirmationActivity's submit checks, in their order. */
	@Test
	public void orderScreenChecks() throws Exception {
		String phone = "13700000007";
		handOver("1001", "101");
		// Nobody is logged in yet, so the first submit opens the login screen; loggedIn then
		// writes the prefs the screen reads on its next submit.
		ConfirmationActivity screen = startLoaded(ConfirmationActivity.class, new Intent().putExtra("FromActivity", "BeauticianActivty"));
		click(screen, R.id.submit_button);
		next(LoginActivity.class);
		loggedIn(phone);
		// The checks run in this order: address, empty phone, time, phone format, then location.
		type(screen, R.id.editPhone, phone);
		click(screen, R.id.submit_button);
		assertEquals("请选择服务地址", toast());
		// A typed place, not a suggestion, shows as place,detail without the city and ends in the
		// location toast at the end.
		enterAddress(screen, R.id.tableRow2, "静安寺", false, "2号");
		assertEquals("静安寺,2号", text(screen, R.id.addressText));
		type(screen, R.id.editPhone, "");
		click(screen, R.id.submit_button);
		assertEquals("请选输入手机号", toast());
		type(screen, R.id.editPhone, phone);
		click(screen, R.id.submit_button);
		assertEquals("请选选择服务时间", toast());
		pickSlot(screen, R.id.timeText, R.id.nextButton, R.id.time_dialog_grid, 7, "12:00");
		// Ten digits fail the format check once everything before it is filled.
		type(screen, R.id.editPhone, "1370000007");
		click(screen, R.id.submit_button);
		assertEquals("手机号码格式不对", toast());
		type(screen, R.id.editPhone, phone);
		click(screen, R.id.submit_button);
		assertEquals("没有定位到请重新选择地址", toast());
		settle();
		// No check let the order through, so no screen was started.
		assertEquals(null, shadowOf(app).peekNextStartedActivity());
	}

	/** AppointmentActivity's submit checks, in their order, and the address screens' own. */
	@Test
	public void appointmentScreenChecks() throws Exception {
		String phone = "13700000008";
		handOver("1001", "101");
		AppointmentActivity screen = start(AppointmentActivity.class);
		click(screen, R.id.submit_btn);
		next(LoginActivity.class);
		loggedIn(phone);
		type(screen, R.id.Phonenumber, phone);
		click(screen, R.id.submit_btn);
		assertEquals("请选择服务地址", toast());

		click(screen, R.id.address);
		AddressEditActivity edit = next(AddressEditActivity.class);
		click(edit, R.id.editAddress);
		AddAddressActivity search = next(AddAddressActivity.class);
		// The search screen refuses an empty place and closes once one is typed; the edit screen
		// then needs the detail too.
		click(search, R.id.btn_save);
		assertEquals("请填写服务地址", toast());
		type(search, R.id.addressInput, "静安寺");
		click(search, R.id.btn_save);
		assertTrue(search.isFinishing());
		click(edit, R.id.addressSubmit);
		assertEquals("请填写服务地址和详细位置信息", toast());
		type(edit, R.id.detailInput, "2号");
		click(edit, R.id.addressSubmit);
		assertEquals("静安寺,2号", text(screen, R.id.address));

		type(screen, R.id.Phonenumber, "");
		click(screen, R.id.submit_btn);
		assertEquals("请选输入手机号", toast());
		type(screen, R.id.Phonenumber, phone);
		click(screen, R.id.submit_btn);
		assertEquals("请选择服务时间", toast());
		// Day 7 at 12:00 fills the time so the later checks are reached.
		pickSlot(screen, R.id.selectTime, R.id.timeslot_nextday, R.id.scheduletime, 7, "12:00");
		type(screen, R.id.Phonenumber, "1370000008");
		click(screen, R.id.submit_btn);
		assertEquals("手机号码格式不对", toast());
		type(screen, R.id.Phonenumber, phone);
		click(screen, R.id.submit_btn);
		assertEquals("定位失败请重新选择地址", toast());
		// Tapping the phone setting text starts no screen either.
		click(screen, R.id.phonenumberSetTv);
		settle();
		assertEquals(null, shadowOf(app).peekNextStartedActivity());
	}

	/** The hand-over fields the beautician's page sets in the chosen city: the beautician, her chosen services, the first one's details. */
	private void handOver(String beauticianId, String... serverIds) throws Exception {
		// Looks the beautician up in the current city's list and each service in the current
		// city's service list, failing with an AssertionError naming the id if one is missing. At
		// least one service id is needed, since the first sets mServer and its details.
		RagdollApplication.mBeautician = find(YQClient.GetBeautician("1", "30", Util.getString(app, "city_code"), "", "", ""), "beautician_id", beauticianId, Beautician.class);
		List<Server> servers = new ArrayList<Server>();
		for (String id : serverIds) {
			servers.add(find(YQClient.ServerList(Util.getString(app, "city_name"), ""), "server_id", id, Server.class));
		}
		RagdollApplication.mServer = servers.get(0);
		RagdollApplication.mSelectedServerList = servers;
		RagdollApplication.mServerDetail = GSON.fromJson(new JSONObject(YQClient.ServerDetail(serverIds[0])).getString("Result"), ServerDetails.class);
	}

	/**
	 * Scans the reply's Result array for the first entry whose field equals the id and parses that
	 * entry into the given model class.
	 */
	private static <T> T find(String reply, String key, String id, Class<T> type) throws Exception {
		JSONArray list = new JSONObject(reply).getJSONArray("Result");
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString(key).equals(id)) {
				return GSON.fromJson(list.getJSONObject(i).toString(), type);
			}
		}
		throw new AssertionError(key + " " + id);
	}

	/** An unpaid order booked beforehand through the app's client; returns its id. */
	private String order(String userId, String beauticianId, int days, int hour, String products) throws Exception {
		SOrder o = new SOrder();
		o.setUser_id(userId);
		o.setBeautician_id(beauticianId);
		o.setOrder_source("2");
		o.setGoods_qty("1");
		// Uses the date format the app's submit task fills, day and time split by '|': days 2 and
		// hour 10 give the date two days from today followed by |10:00:00.
		o.setAppointment_date(day(days) + "|" + String.format("%02d:00:00", hour));
		// The contact phone is fixed and differs from every test user's phone.
		o.setCellphone("13700000099");
		o.setCity_id("310100");
		o.setLal_address("人民广场");
		o.setAddress("1号");
		o.setLng("121.4737");
		o.setLat("31.2304");
		o.setProducts(products);
		return new JSONObject(YQClient.GetSubmitOrder(o, "")).getString("Result");
	}

	/**
	 * Today's local date plus the given days, so the slots the tests use lie ahead of the run day.
	 */
	private static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Starts a screen that loads behind a progress dialog and waits for the dialog to close. */
	private <T extends Activity> T startLoaded(Class<T> screen, Intent intent) {
		// Tests pass an Intent holding only extras; setClass points it at the screen being
		// started.
		T a = start(screen, intent.setClass(app, screen));
		loaded();
		return a;
	}

	/**
	 * Takes the latest dialog as the progress dialog, so call it only right after a screen that
	 * shows one, or it waits on an older dialog.
	 */
	private static void loaded() {
		Dialog loading = ShadowDialog.getLatestDialog();
		await(() -> !loading.isShowing());
	}

	/** Waits for the app to start this screen, then starts it. */
	private <T extends Activity> T awaitNext(Class<T> screen) {
		// Peeks rather than takes, so next can then take the intent and check its class again.
		await(() -> {
			Intent i = shadowOf(app).peekNextStartedActivity();
			return i != null && i.getComponent().getClassName().equals(screen.getName());
		});
		return next(screen);
	}

	/** Opens the time picker, moves on some days and taps the slot starting at this time. */
	private static Dialog pickSlot(Activity screen, int opener, int nextDay, int grid, int days, String slot) {
		click(screen, opener);
		Dialog picker = ShadowDialog.getLatestDialog();
		for (int i = 0; i < days; i++) {
			click(picker.findViewById(nextDay));
		}
		// Returns the picker so callers can tell whether the slot was accepted (picker closed) or
		// refused (still open).
		tapRow((AdapterView<?>) picker.findViewById(grid), slot);
		return picker;
	}

	/** The position of the row of a list or grid that shows this text. */
	private static int row(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is rendered anew with no convertView and searched through its visible
			// texts; the first match wins.
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static void tapRow(AdapterView<?> list, String text) {
		int i = row(list, text);
		View row = list.getAdapter().getView(i, null, list);
		// Rows with their own click listener are clicked; others go through the list's item-click
		// listener with the position as id. settle then lets the tap's background work finish.
		if (row.hasOnClickListeners()) {
			click(row);
		} else {
			list.performItemClick(row, i, i);
		}
		settle();
	}

	/** Through the order screen's address row: the place searched (a suggestion tapped) or typed, then the detail. */
	private void enterAddress(Activity screen, int row, String place, boolean suggestion, String detail) {
		click(screen, row);
		AddressEditActivity edit = next(AddressEditActivity.class);
		click(edit, R.id.editAddress);
		AddAddressActivity search = next(AddAddressActivity.class);
		type(search, R.id.addressInput, place);
		settle();
		if (suggestion) {
			AutoCompleteTextView input = search.findViewById(R.id.addressInput);
			// Calls the suggestion listener directly with position 0 and null parent and view,
			// picking the first suggestion the settled search loaded.
			input.getOnItemClickListener().onItemClick(null, null, 0, 0);
		} else {
			click(search, R.id.btn_save);
		}
		// The search screen closes on its own after either path.
		await(search::isFinishing);
		type(edit, R.id.detailInput, detail);
		click(edit, R.id.addressSubmit);
		settle();
		assertTrue(edit.isFinishing());
	}

	/** Opens the coupon picker from the order screen and waits for its list. */
	private Preferential2Activity coupons(Activity pay) {
		click(pay, R.id.confirm_coupon);
		Preferential2Activity picker = next(Preferential2Activity.class);
		// The list loads in the background and is awaited until it holds at least one coupon, so
		// with no coupons the wait times out.
		await(() -> ((AdapterView<?>) picker.findViewById(R.id.listCoupon)).getCount() > 0);
		return picker;
	}
}
