/*
 * Robolectric tests of the screens reached from the Mine tab: saved addresses, coupons and the
 * balance history. Each test logs in its own phone number and seeds data through YQClient. It then
 * drives the screens and checks both the rows shown and what backend holds. Helpers fix the
 * navigation order (Home, wait for a stored city, Mine, then the entry), and wrap the suggestion,
 * dialog and payment steps.
 */
package com.galrovel.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galrovel.customized.activity.AddAddressActivity;
import com.galrovel.customized.activity.AddressActivity;
import com.galrovel.customized.activity.AddressDetailsActivity;
import com.galrovel.customized.activity.ConsumptionActivity;
import com.galrovel.customized.activity.HomeActivity;
import com.galrovel.customized.activity.MineActivity;
import com.galrovel.customized.activity.PreferentialActivity;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.BindingDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.Backend;

public class AccountDataTest extends AppTestBase {

	/**
	 * Set by user and read by address and paidOrder, so user must run first in every test.
	 */
	private String phone, userId;

	private void user(String phone) throws Exception {
		this.phone = phone;
		// userId comes from the login, so each test's data belongs to its own number; no two tests
		// share one.
		userId = loggedIn(phone);
	}

	/** The Mine tab's entry tapped, and the screen it opens. */
	private <T extends Activity> T fromMine(int entry, Class<T> screen) {
		HomeActivity home = start(HomeActivity.class);
		// Mine is tapped only after Home has stored a non-empty city_name in the preferences.
		await(() -> !Util.getString(app, "city_name").isEmpty());
		click(home, R.id.mine_btn);
		click(latest(MineActivity.class), entry);
		T opened = next(screen);
		settle();
		return opened;
	}

	/** The screen's window shown and focused, as the system has a foreground window (Robolectric leaves both off). */
	private static <T extends Activity> T shown(T a) {
		// Makes the window visible and focused through its view root. search needs this because
		// the suggestion popup of an AutoCompleteTextView opens only in a focused window.
		Object root = a.getWindow().getDecorView().getViewRootImpl();
		ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
		ReflectionHelpers.callInstanceMethod(root, "windowFocusChanged", ClassParameter.from(boolean.class, true));
		settle();
		return a;
	}

	private static List<String> rows(Activity a, int list) {
		settle();
		// As the assertions use it, this is the texts of the list's rows, row after row. A coupon
		// row gives three strings, so two coupons give six.
		return texts(a.findViewById(list));
	}

	private static boolean checked(AddressActivity a, int row) {
		// getChildAt counts the child views on screen, so this reads the right row only while
		// every row is laid out.
		return ((CheckBox) ((ListView) a.findViewById(R.id.addressListView)).getChildAt(row).findViewById(R.id.cb)).isChecked();
	}

	private void address(String place, String detail) {
		// The city is fixed, and the place becomes "place,上海市". The list then shows place, city
		// and detail joined by commas, with no trailing part when the detail is empty.
		YQClient.AddUserAddress(userId, "上海市", detail, place + ",上海市", "121.47", "31.23");
	}

	/** Two saved addresses, the list opened from Mine and the second one tapped. */
	private AddressDetailsActivity secondAddress(String phone) throws Exception {
		user(phone);
		address("人民广场", "1号楼");
		address("静安寺", "2号楼");
		AddressActivity list = fromMine(R.id.tv_address, AddressActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.addressListView);
		// Taps the second row, position 1, which holds the second address added.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		return next(AddressDetailsActivity.class);
	}

	/** AddAddressActivity opened from the list and the keyword typed till its suggestion shows. */
	private AddAddressActivity search(String keyword) {
		AddressActivity list = fromMine(R.id.tv_address, AddressActivity.class);
		click(list, R.id.titlerightImage);
		// The screen is made shown before the field takes focus, or no suggestions would appear.
		AddAddressActivity add = shown(next(AddAddressActivity.class));
		AutoCompleteTextView input = (AutoCompleteTextView) add.findViewById(R.id.addressInput);
		input.requestFocus();
		type(add, R.id.addressInput, keyword);
		// Waits for the popup to be open with exactly one suggestion, so pickSuggestion's index 0
		// is that one.
		await(() -> input.isPopupShowing() && input.getAdapter().getCount() == 1);
		return add;
	}

	private static void pickSuggestion(AddAddressActivity add) {
		AutoCompleteTextView input = (AutoCompleteTextView) add.findViewById(R.id.addressInput);
		input.setListSelection(0);
		// Completing opens a dialog. The next step starts only once the latest dialog has closed.
		input.performCompletion();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The code typed into PreferentialActivity's bind dialog and confirmed. */
	private static BindingDialog bind(PreferentialActivity a, String code) {
		// Button1 opens the bind dialog. The dialog is returned so a test can check whether it
		// stayed open.
		click(a, R.id.Button1);
		BindingDialog dialog = (BindingDialog) ShadowDialog.getLatestDialog();
		dialog.getEdittv().setText(code);
		click(dialog.getsubmit_button());
		settle();
		return dialog;
	}

	/** An order of service 201 with beautician 1006 at 20:00, days ahead, paid from the balance (method 10). */
	private void paidOrder(int daysAhead, String couponId) throws Exception {
		// The date is backend.now plus whole days, at 20:00, as "yyyy-MM-dd|20:00:00". The L keeps
		// the product long: 25 days is 2,160,000,000 ms, past the int range.
		String orderId = submitOrder(userId, phone, "1006", "201", new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(backend.now() + daysAhead * 86400000L)) + "|20:00:00").getString("Result");
		// The order must really be paid, or the coupon and balance checks would test nothing.
		assertEquals(1, new JSONObject(YQClient.OrderPayment(orderId, "1", "10", couponId)).getInt("IsSuccess"));
	}

	@Test
	public void listsSavedAddressesWithTheDefaultChecked() throws Exception {
		user("13500003201");
		// The first address added becomes the default, so row 0 is checked and row 1 is not.
		address("人民广场", "1号楼");
		address("静安寺", "");
		AddressActivity a = fromMine(R.id.tv_address, AddressActivity.class);
		// The second address has no detail, so its row ends at the city.
		assertEquals(Arrays.asList("人民广场,上海市,1号楼", "静安寺,上海市"), rows(a, R.id.addressListView));
		assertTrue(checked(a, 0));
		assertFalse(checked(a, 1));
	}

	@Test
	public void addsAnAddressFoundBySearchAndTheFirstBecomesTheDefault() throws Exception {
		user("13500003301");
		AddAddressActivity add = search("人民广场");
		pickSuggestion(add);
		// Picking a place while none is saved shows this notice. The field then reads city first,
		// while the stored lal_address below puts the place first.
		assertEquals("您还未设置常用地址", toast());
		assertEquals("上海市,人民广场", text(add, R.id.addressInput));
		type(add, R.id.address, "3号楼201室");
		click(add, R.id.btn_save);
		await(add::isFinishing);
		Backend.Address saved = backend.addresses(userId).get(0);
		assertEquals("人民广场,上海市", saved.lal_address);
		assertEquals("3号楼201室", saved.address);
		// The only saved address is the default, marked "1".
		assertEquals("1", saved.is_last_address);
		AddressActivity list = latest(AddressActivity.class);
		await(() -> rows(list, R.id.addressListView).equals(Arrays.asList("人民广场,上海市,3号楼201室")));
		assertTrue(checked(list, 0));
	}

	@Test
	public void addAddressNeedsAPickedPlaceAndADetail() throws Exception {
		user("13500003302");
		// Saving without a picked suggestion gives one toast; picking but emptying the detail
		// gives another. Either way nothing is stored and the screen stays open.
		AddAddressActivity add = search("外滩");
		type(add, R.id.address, "5号");
		click(add, R.id.btn_save);
		assertEquals("未获取到详细位置信息，请重新输入", toast());
		pickSuggestion(add);
		type(add, R.id.address, "");
		click(add, R.id.btn_save);
		assertEquals("请输入详细位置信息,方便美容师顺利找到您", toast());
		settle();
		assertFalse(add.isFinishing());
		assertTrue(backend.addresses(userId).isEmpty());
	}

	@Test
	public void setsTheTappedAddressAsDefault() throws Exception {
		AddressDetailsActivity details = secondAddress("13500003401");
		assertEquals("静安寺,上海市", text(details, R.id.detailslalAddressText));
		assertEquals("2号楼", text(details, R.id.address));
		click(details, R.id.btn_save);
		await(details::isFinishing);
		// After saving, the backend's first address is the tapped one, marked "1". The list below
		// shows it first, checked, with the other unchecked.
		assertEquals("静安寺,上海市", backend.addresses(userId).get(0).lal_address);
		assertEquals("1", backend.addresses(userId).get(0).is_last_address);
		AddressActivity list = latest(AddressActivity.class);
		await(() -> rows(list, R.id.addressListView).get(0).equals("静安寺,上海市,2号楼"));
		assertTrue(checked(list, 0));
		assertFalse(checked(list, 1));
	}

	@Test
	public void deletesTheTappedAddress() throws Exception {
		AddressDetailsActivity details = secondAddress("13500003501");
		click(details, R.id.detailsDeleteAddress);
		await(details::isFinishing);
		// One address remains, the first one added, and the list shrinks to it.
		assertEquals(1, backend.addresses(userId).size());
		AddressActivity list = latest(AddressActivity.class);
		await(() -> rows(list, R.id.addressListView).equals(Arrays.asList("人民广场,上海市,1号楼")));
	}

	@Test
	public void listsCouponsByStatusTab() throws Exception {
		user("13500003601");
		YQClient.BindCoupon(userId, "NEW10");
		String used = new JSONObject(YQClient.BindCoupon(userId, "NEW20")).getJSONObject("Result").getString("coupon_id");
		// The second coupon is spent on a paid order, so the two coupons now differ in status.
		paidOrder(5, used);
		PreferentialActivity a = fromMine(R.id.tv_order, PreferentialActivity.class);
		await(() -> rows(a, R.id.listCoupon).size() == 6);
		// The all-coupons view shows both coupons, the 20 first, each as amount, rule name and end
		// date.
		assertEquals(Arrays.asList("￥20.00", "新人立减20元", "2099-12-31", "￥10.00", "新人立减10元", "2099-12-31"),
				rows(a, R.id.listCoupon));
		click(a, R.id.usableTab);
		await(() -> rows(a, R.id.listCoupon).equals(Arrays.asList("￥10.00", "新人立减10元", "2099-12-31")));
		click(a, R.id.expiredTab);
		// The tab called expiredTab lists the coupon spent above, not only coupons past their end
		// date.
		await(() -> rows(a, R.id.listCoupon).equals(Arrays.asList("￥20.00", "新人立减20元", "2099-12-31")));
	}

	@Test
	public void bindsACouponByCodeOnce() throws Exception {
		user("13500003701");
		PreferentialActivity a = fromMine(R.id.tv_order, PreferentialActivity.class);
		bind(a, "NEW30");
		await(() -> "绑定成功，谢谢！".equals(toast()));
		await(() -> rows(a, R.id.listCoupon).contains("￥30.00"));
		assertEquals("NEW30", backend.coupons(userId).get(0).coupon_code);
		// The same code bound a second time is refused with the already-redeemed toast.
		bind(a, "NEW30");
		await(() -> "该优惠券已被兑换".equals(toast()));
	}

	@Test
	public void bindRefusesEmptyUnknownAndExpiredCodes() throws Exception {
		user("13500003702");
		PreferentialActivity a = fromMine(R.id.tv_order, PreferentialActivity.class);
		// An empty code is rejected before any request, and the dialog stays open.
		assertTrue(bind(a, "").isShowing());
		assertEquals("请输入兑换码！", toast());
		bind(a, "NOSUCH1");
		await(() -> "兑换码无效".equals(toast()));
		bind(a, "OLD2015");
		await(() -> "该优惠券已过期".equals(toast()));
		// Neither the unknown nor the expired code leaves a coupon behind.
		assertTrue(backend.coupons(userId).isEmpty());
	}

	@Test
	public void listsTheAccountsAmountChanges() throws Exception {
		user("13500003801");
		// Pays with no coupon ("0"), so the full price of 158.00 comes off the balance.
		paidOrder(6, "0");
		ConsumptionActivity a = fromMine(R.id.tv_consumption, ConsumptionActivity.class);
		// One change row gives three strings: kind, amount and a time that starts with the
		// backend's current date.
		await(() -> rows(a, R.id.list).size() == 3);
		List<String> row = rows(a, R.id.list);
		assertEquals(Arrays.asList("消费", "￥158.00"), row.subList(0, 2));
		assertTrue(row.get(2).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date(backend.now()))));
		// The balance after the payment, as the backend formats it with two decimals.
		assertEquals("342.00", backend.userByPhone(phone).balance());
	}
}
