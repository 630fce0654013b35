/*
 * Robolectric tests for the order list tabs and the order details screen, checked both on screen
 * and in the backend's records. Each test logs in with its own phone number, creates orders
 * straight through YQClient calls, and brings them to paid, started or done by paying and by
 * moving the backend clock for a moment. The screens are then driven to list, cancel, confirm,
 * comment on and pay orders, including cases where the backend has already changed an order so the
 * screen's request is refused. The tall h2000dp screen lets the order list lay out many rows as
 * children, which row() needs because it scans only laid-out children.
 */
package com.galrovel.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrovel.customized.activity.ADDCommentActivity;
import com.galrovel.customized.activity.Comment2Activity;
import com.galrovel.customized.activity.Confirmation2Activity;
import com.galrovel.customized.activity.HomeActivity;
import com.galrovel.customized.activity.OrderActivity;
import com.galrovel.customized.activity.OrderDetailsActivity;
import com.galrovel.customized.activity.PayResultsActivity;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.view.P2FListView;
import com.galrovel.customized.utils.YQClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** My orders: list tabs, details, cancel, complete, comment, pay later, and their refusals. */
@Config(qualifiers = "h2000dp")
public class OrdersTest extends AppTestBase {
	/**
	 * Static, so the count carries on across the test instances JUnit creates and each booking
	 * takes a new hour: slot / 12 picks the day after tomorrow's start, slot % 12 the hour from 10
	 * to 21. For slot 13, the day is 1 + 1 = 2 days ahead and the hour 10 + 1 = 11:00.
	 */
	private static int slot;
	/**
	 * Set by user() and used by book() and by the balance and comment checks.
	 */
	private String userId, phone;

	private void user(String phone) throws Exception {
		this.phone = phone;
		userId = loggedIn(phone);
	}

	/** Service 103 with beautician 1005 on the next free hour from tomorrow, filled as ConfirmationSubmitTask fills it. */
	private String book() throws Exception {
		// Retries until the backend accepts; any refusal other than "slot already booked" fails
		// the test.
		while (true) {
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(backend.now());
			day.add(Calendar.DATE, 1 + slot / 12);
			JSONObject reply = submitOrder(userId, phone, "1005", "103",
					new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "|" + (10 + slot++ % 12) + ":00:00");
			if (reply.getInt("IsSuccess") == 1) {
				// On success, Result holds the new order's id.
				return reply.getString("Result");
			}
			assertEquals("该时段已被预约", reply.getString("ErrorMsg"));
		}
	}

	private String paid() throws Exception {
		String id = book();
		// Pays the order through the client so it leaves the unpaid state.
		assertEquals(1, new JSONObject(YQClient.OrderPayment(id, "1", "10", "0")).getInt("IsSuccess"));
		return id;
	}

	/** A paid order brought to 21 (started) or 27 (done) by the backend clock, which is then moved back. */
	private String progressed(boolean done) throws Exception {
		String id = paid();
		long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(backend.order(id).appointment_date).getTime();
		// Moves the clock to 1 minute (started) or 46 minutes (done) after the appointment. For an
		// appointment at 10:00 tomorrow with the clock at 15:00 today, move is 19 h 1 min for a
		// started order.
		long move = start + (done ? 46 : 1) * 60000L - backend.now();
		backend.advanceClock(move);
		try {
			assertEquals(done ? "27" : "21", backend.order(id).order_status);
		} finally {
			// In finally, so the clock returns to normal time even when the status check fails and
			// later bookings aren't computed from the moved clock.
			backend.advanceClock(-move);
		}
		return id;
	}

	private String finished() throws Exception {
		String id = progressed(true);
		// Completion is sent with both extra arguments empty.
		assertEquals(1, new JSONObject(YQClient.OrderComplete(id, "", "")).getInt("IsSuccess"));
		return id;
	}

	private OrderActivity orders() {
		HomeActivity home = start(HomeActivity.class);
		// The order tab is opened only after the city name has been stored.
		await(() -> !Util.getString(app, "city_name").isEmpty());
		click(home, R.id.order_btn);
		return latest(OrderActivity.class);
	}

	private OrderActivity tab(OrderActivity orders, int tab, String orderId) {
		click(orders, tab);
		await(() -> row(orders, orderId) != null);
		return orders;
	}

	/** The list row showing this order, or null. */
	private static View row(OrderActivity orders, String orderId) {
		// Scans only laid-out children and matches the row by its "订单编号:" text, so an order not on
		// screen gives null.
		ViewGroup list = orders.findViewById(R.id.lv_order);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains("订单编号:" + orderId)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private OrderDetailsActivity details(String orderId) {
		// The details screen reads the order id from this static field, so it must be set before
		// start.
		RagdollApplication.sOrder_id = orderId;
		OrderDetailsActivity details = start(OrderDetailsActivity.class);
		// The id appears in the sale_price view once the details have loaded.
		await(() -> orderId.equals(text(details, R.id.sale_price)));
		return details;
	}

	/** Taps the row of a list (screen or dialog) that shows this text. */
	private static void pick(View root, String text) {
		View row = find(root, text);
		// Climbs from the matching text to the item view that is a direct child of the adapter
		// view.
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		// Rows with their own click listener are clicked directly; others go through the list's
		// item click with the row's position and an id of 0.
		if (row.hasOnClickListeners()) {
			click(row);
		} else {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			list.performItemClick(row, list.getPositionForView(row), 0);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static View find(View v, String text) {
		// Depth-first; the first view in child order whose whole text equals the given text wins.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View dialog() {
		// The decor view lets find search the whole of the latest dialog.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private static MotionEvent touch(int action, int y) {
		// A touch at time 0 and x 10, with only y chosen by the caller.
		return MotionEvent.obtain(0, 0, action, 10, y, 0);
	}

	private static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	@Test
	public void listsOrdersByStatusTabs() throws Exception {
		// Each test has its own phone number, so only that user's orders are listed.
		user("13600000001");
		String unpaid = book(), cancelled = book(), started = progressed(false);
		// Reason code 11 is sent with the reason text.
		YQClient.CanclOrder(cancelled, "11", "不需要服务了");
		OrderActivity orders = orders();
		await(() -> row(orders, unpaid) != null);
		List<String> pending = texts(row(orders, unpaid));
		// An unpaid row shows its status, service, actions, total, time and address.
		assertTrue(pending.containsAll(List.of("待支付", "眼部舒缓护理", "取消订单", "去支付", "合计:￥98.00",
				"预约时间:" + backend.order(unpaid).appointment_date, "服务地址:上海市黄浦区人民大道200号,3号楼801")));
		// A started order is not listed on the first tab.
		assertNull(row(orders, started));
		// the list's own item click (keys, accessibility) opens that row's order
		P2FListView list = orders.findViewById(R.id.lv_order);
		list.performItemClick(row(orders, unpaid), list.getPositionForView(row(orders, unpaid)), 0);
		assertEquals(unpaid, RagdollApplication.sOrder_id);
		// The row tap both stores the order id and starts the details screen.
		assertEquals(OrderDetailsActivity.class.getName(), nextIntent().getComponent().getClassName());

		tab(orders, R.id.tv_tab_two, started);
		assertTrue(texts(row(orders, started)).containsAll(List.of("服务中", "确认完成")));
		assertNull(row(orders, unpaid));
		tab(orders, R.id.tv_tab_three, cancelled);
		assertTrue(texts(row(orders, cancelled)).contains("已取消"));
		// A cancelled row hides its action buttons.
		assertFalse(shown(row(orders, cancelled).findViewById(R.id.button_layout)));
		tab(orders, R.id.tv_tab_one, unpaid);
		// pull to refresh lists an order booked since, also after a drag that left the top
		String later = book();
		// A press, a scroll off the top and a release, then a scroll back to the top, come before
		// the real pull.
		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 2000));
		list.onScroll(list, 1, 1, 3);
		list.onTouchEvent(touch(MotionEvent.ACTION_UP, 2000));
		list.onScroll(list, 0, 1, 3);
		// The pull starts at the top and drags 1000 px down before release.
		list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
		list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10));
		list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1000));
		list.onTouchEvent(touch(MotionEvent.ACTION_UP, 1000));
		await(() -> row(orders, later) != null);

		user("13600000010");
		String his = book();
		// Logging in as another user makes the open list show only that user's orders.
		logIn(phone);
		await(() -> row(orders, his) != null);
		assertNull(row(orders, unpaid));
	}

	@Test
	public void showsOrderDetailsFromRow() throws Exception {
		user("13600000002");
		String id = book();
		OrderActivity orders = orders();
		await(() -> row(orders, id) != null);
		click(row(orders, id));
		assertEquals(id, RagdollApplication.sOrder_id);
		OrderDetailsActivity details = next(OrderDetailsActivity.class);
		await(() -> id.equals(text(details, R.id.sale_price)));
		// Each id below is checked against the value the details screen puts in it, whatever the
		// id's name.
		assertEquals("待支付", text(details, R.id.phoneText));
		assertEquals(backend.order(id).appointment_date, text(details, R.id.nameText));
		assertEquals(phone, text(details, R.id.tittleText));
		assertEquals("上海市黄浦区人民大道200号,3号楼801", text(details, R.id.amountText));
		assertEquals("￥98.00", text(details, R.id.totalText));
		assertEquals("请选择付款方式", text(details, R.id.remarkText));
		assertTrue(texts(details.findViewById(R.id.serverList)).contains("眼部舒缓护理"));
		assertEquals("陈静", text(details, R.id.orderNumberText));
		// The beautician's job count is shown as 接单 followed by a number and 次.
		assertTrue(text(details, R.id.serviceTime).matches("接单\\d+次"));
		assertTrue(texts(details.findViewById(R.id.paymentListView)).containsAll(List.of("余额支付", "支付宝", "微信支付", "现金支付")));
		// An unpaid order offers the cancel and pay buttons but neither report nor time button.
		assertTrue(shown(details.findViewById(R.id.cancelOrderButton)) && shown(details.findViewById(R.id.modifyPayButton)));
		assertFalse(shown(details.findViewById(R.id.reportButton)) || shown(details.findViewById(R.id.modifyTimeButton)));

		click(details, R.id.commentButton);
		Comment2Activity comments = next(Comment2Activity.class);
		// The booked beautician, 1005, must have comments, and the screen must list all of them.
		int held = backend.comments("1005").size();
		assertTrue(held > 0);
		await(() -> ((ListView) comments.findViewById(R.id.listview)).getCount() == held);
		assertEquals("陈静", text(comments, R.id.beautician_name));
	}

	@Test
	public void cancelsFromListWithReason() throws Exception {
		user("13600000003");
		String id = book();
		OrderActivity orders = orders();
		await(() -> row(orders, id) != null);
		// The row's position button opens a reason dialog; picking a reason sends the cancel.
		click(row(orders, id).findViewById(R.id.position));
		pick(dialog(), "调整时间");
		// A successful cancel both toasts and removes the row from the first tab.
		await(() -> "成功取消订单".equals(toast()) && row(orders, id) == null);
		assertEquals("40", backend.order(id).order_status);
		// The picked reason is stored as a code with its text.
		assertEquals("12", backend.order(id).reason_code);
		assertEquals("调整时间", backend.order(id).reason_text);
		tab(orders, R.id.tv_tab_three, id);
		assertTrue(texts(row(orders, id)).contains("已取消"));
	}

	@Test
	public void cancelsStartedOrderFromDetails() throws Exception {
		user("13600000004");
		String id = progressed(false);
		// 500.00 − 98.00 paid = 402.00; after the cancel the full 98.00 is refunded to 500.00.
		assertEquals("402.00", backend.userByPhone(phone).balance());
		OrderDetailsActivity details = details(id);
		// A started order shows the report button.
		assertTrue(shown(details.findViewById(R.id.reportButton)));
		// For this order the modifyPayButton opens the cancel reason dialog.
		click(details, R.id.modifyPayButton);
		pick(dialog(), "修改支付方式");
		// The details screen closes once the cancel succeeds.
		await(details::isFinishing);
		assertEquals("成功取消订单", toast());
		Backend.Order order = backend.order(id);
		assertEquals("40 13 修改支付方式", order.order_status + " " + order.reason_code + " " + order.reason_text);
		assertEquals("500.00", backend.userByPhone(phone).balance());
	}

	@Test
	public void confirmsCompleteFromList() throws Exception {
		user("13600000005");
		String started = progressed(false), done = progressed(true);
		OrderActivity orders = tab(orders(), R.id.tv_tab_two, done);
		assertTrue(texts(row(orders, done)).containsAll(List.of("服务完成待确认", "确认完成")));
		// Both a started and a finished order can be confirmed from the list; each leaves the
		// second tab at status 30.
		for (String id : List.of(started, done)) {
			await(() -> row(orders, id) != null);
			click(row(orders, id).findViewById(R.id.secondary));
			await(() -> "30".equals(backend.order(id).order_status) && row(orders, id) == null);
		}
		tab(orders, R.id.tv_tab_three, done);
		// A confirmed order moves to the third tab and waits for a comment.
		assertTrue(texts(row(orders, started)).containsAll(List.of("待评价", "去评价")));
	}

	@Test
	public void confirmsCompleteFromDetails() throws Exception {
		user("13600000006");
		// The started order is created first, since List.of evaluates its arguments in order.
		for (String id : List.of(progressed(false), progressed(true))) {
			OrderDetailsActivity details = details(id);
			click(details, R.id.reportButton);
			// The screen closes once the completion is accepted.
			await(details::isFinishing);
			assertEquals("30", backend.order(id).order_status);
		}
	}

	@Test
	public void commentsOnFinishedOrder() throws Exception {
		user("13600000007");
		String fromDetails = finished(), fromList = finished();
		OrderActivity orders = tab(orders(), R.id.tv_tab_three, fromList);
		// In the third tab, the row's cancel button opens the comment screen for a finished order.
		click(row(orders, fromList).findViewById(R.id.cancel));
		comment(fromList, 4, "很准时，手法专业");
		// After commenting, the row shows 已评价 and hides its comment button.
		await(() -> row(orders, fromList) != null && texts(row(orders, fromList)).contains("已评价"));
		assertFalse(shown(row(orders, fromList).findViewById(R.id.cancel)));

		OrderDetailsActivity details = details(fromDetails);
		click(details, R.id.modifyTimeButton);
		// An empty comment text is accepted along with the stars.
		comment(fromDetails, 2, "");
		assertFalse(shown(details.findViewById(R.id.modifyTimeButton)));
	}

	private void comment(String orderId, int stars, String text) {
		ADDCommentActivity screen = next(ADDCommentActivity.class);
		// Lets the screen finish setting up before the ratings are set.
		settle();
		((RatingBar) screen.findViewById(R.id.first_score)).setRating(stars);
		((RatingBar) screen.findViewById(R.id.second_score)).setRating(5);
		((RatingBar) screen.findViewById(R.id.third_score)).setRating(3);
		type(screen, R.id.comment_input, text);
		click(screen, R.id.sumit);
		await(screen::isFinishing);
		assertEquals("您的意见已经提交，谢谢！", toast());
		// Status 31 marks an order that has been commented on.
		assertEquals("31", backend.order(orderId).order_status);
		// The newest comment is expected first in the backend's list for 1005.
		Backend.Comment c = backend.comments("1005").get(0);
		// The first bar is stored as punctuality, the second as profession and the third as
		// communication.
		assertEquals(List.of(orderId, userId, stars + "", "5", "3", text), List.of(c.order_id, c.user_id,
				c.punctuality_grade, c.profession_grade, c.communication_grade, c.comment));
	}

	@Test
	public void paysUnpaidOrderLater() throws Exception {
		user("13600000008");
		String fromDetails = book(), fromList = book();
		OrderActivity orders = orders();
		await(() -> row(orders, fromList) != null);
		click(row(orders, fromList).findViewById(R.id.pay));
		Confirmation2Activity confirm = next(Confirmation2Activity.class);
		await(() -> "￥98.00".equals(text(confirm, R.id.order_total)));
		// Picks balance payment on the confirmation screen before submitting.
		pick(confirm.getWindow().getDecorView(), "余额支付");
		click(confirm, R.id.confirm_sub);
		await(() -> "11".equals(backend.order(fromList).order_status));
		settle();
		// The result screen is started with the paid order's id.
		assertEquals(fromList, next(PayResultsActivity.class).getIntent().getStringExtra("order_id"));
		assertEquals("11", backend.order(fromList).order_status);

		OrderDetailsActivity details = details(fromDetails);
		pick(details.findViewById(R.id.paymentListView), "余额支付");
		// On the details screen, cancelOrderButton sends the payment chosen in the list above.
		click(details, R.id.cancelOrderButton);
		await(() -> "11".equals(backend.order(fromDetails).order_status));
		settle();
		assertEquals("￥98.00", next(PayResultsActivity.class).getIntent().getStringExtra("Total"));
		// 500.00 − 98.00 − 98.00 = 304.00 after both payments.
		assertEquals("304.00", backend.userByPhone(phone).balance());
	}

	@Test
	public void refusedCancelAndCompleteKeepScreens() throws Exception {
		user("13600000009");
		String unpaid = book(), paid = paid(), done = progressed(true);
		OrderActivity orders = orders();
		await(() -> row(orders, unpaid) != null);
		// The order is cancelled behind the screen, so the screen's own cancel is refused.
		YQClient.CanclOrder(unpaid, "15", "其它");
		click(row(orders, unpaid).findViewById(R.id.position));
		pick(dialog(), "不需要服务了");
		await(() -> "该订单当前不能取消".equals(toast()));
		// The refused cancel leaves the earlier reason code in place.
		assertEquals("15", backend.order(unpaid).reason_code);

		OrderDetailsActivity details = details(paid);
		YQClient.CanclOrder(paid, "15", "其它");
		click(details, R.id.modifyPayButton);
		pick(dialog(), "调整时间");
		await(() -> "该订单当前不能取消".equals(toast()));
		// On refusal the details screen stays open.
		assertFalse(details.isFinishing());

		OrderDetailsActivity completing = details(done);
		// The order is completed behind the screen, so the screen's completion is refused.
		YQClient.OrderComplete(done, "", "");
		click(completing, R.id.reportButton);
		settle();
		// The screen stays open and the status remains the 30 set before.
		assertFalse(completing.isFinishing());
		assertEquals("30", backend.order(done).order_status);
	}
}
