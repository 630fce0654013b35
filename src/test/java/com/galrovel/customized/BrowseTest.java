/*
 * Robolectric UI tests that drive the browsing screens against the test backend: the city picker,
 * the home service list and its category tabs, the banner and the in-app browser, service details,
 * beautician lists with area filters, a beautician's service picks, and comments. Each test starts
 * an activity with the base-class helpers, waits on the main looper until asynchronous loads
 * finish, then compares what the views show with expected texts or backend data. The private
 * helpers below find list rows by the text they display, tap them the way a user would, and wait
 * for a screen's loading dialog (read by field name) to close.
 */
package com.galrovel.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.galrovel.customized.activity.BeauticianActivity;
import com.galrovel.customized.activity.BeauticianListActivity;
import com.galrovel.customized.activity.BeauticianServerListActivity;
import com.galrovel.customized.activity.BrowserActivity;
import com.galrovel.customized.activity.CommentActivity;
import com.galrovel.customized.activity.ConfirmationActivity;
import com.galrovel.customized.activity.HomeActivity;
import com.galrovel.customized.activity.ServerActivity;
import com.galrovel.customized.activity.ServerDetailsActivity;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.utils.Util;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Browsing: city, home page, banner, browser, service details, beauticians, their services and comments. */
public class BrowseTest extends AppTestBase {
	@Test
	public void pickCity() {
		HomeActivity home = start(HomeActivity.class);
		ListView services = homeList();
		// The first city's list holds this service, and the await after the switch expects it
		// gone, which proves the list really reloaded rather than kept its old rows.
		assertTrue(rowTexts(services).contains("补水保湿面部护理"));
		click(home, R.id.beaut_btn);
		// The beautician tab is opened and left to finish loading once before the city changes, so
		// the check after the switch is made on a tab that has already loaded.
		awaitLoaded(latest(BeauticianListActivity.class), "progressDialog");
		click(home, R.id.home_btn);
		click(home, R.id.back_title);
		// The city picker is the latest dialog, and its cities are rows of the id_spinner list.
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_spinner);
		assertEquals(Arrays.asList("上海市", "北京市"), rowTexts(cities));
		// Clicks the label view inside the row, not the list item, so the row's own click handling
		// is what applies the pick.
		click(row(cities, "北京市").findViewById(R.id.label));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("北京市", text(home, R.id.back_title));
		// The pick is also saved in the app's preferences under the city_code key.
		assertEquals("110100", Util.getString(app, "city_code"));
		// The reload is asynchronous, so this waits for both conditions: the first city's row gone
		// and exactly three rows in place.
		await(() -> !rowTexts(services).contains("补水保湿面部护理") && services.getCount() == 3);
		assertEquals(Arrays.asList("深层清洁面部护理", "肩颈舒缓按摩", "面部清洁+肩颈套餐"), names(services));

		click(home, R.id.beaut_btn);
		BeauticianListActivity tab = latest(BeauticianListActivity.class);
		// The tab title is built as 全部 + the city name + 地区.
		assertEquals("全部北京市地区", text(tab, R.id.title));
		await(() -> names(list(tab, R.id.beautician_list)).equals(Arrays.asList("赵倩", "孙悦")));
	}

	@Test
	public void homeBannerAndCategories() {
		start(HomeActivity.class);
		ListView services = homeList();
		// The banner is built after a load; banner() stays null until banner_bar has a child.
		await(() -> banner() != null);
		assertEquals(2, banner().getAdapter().getCount());
		// 3 facial + 2 body + 2 suite services = 7, the same count the all_server_tab click brings
		// back at the end.
		assertEquals(7, services.getCount());
		int[] tabs = { R.id.facial_tab, R.id.body_tab, R.id.suite_tab, R.id.all_server_tab };
		String[][] shown = { { "深层清洁面部护理", "补水保湿面部护理", "眼部舒缓护理" }, { "肩颈舒缓按摩", "精油全身SPA" },
				{ "面部清洁+肩颈套餐", "焕颜全身护理套餐" } };
		// Only the first three tabs have expected name lists; the fourth is checked by its count.
		for (int i = 0; i < 3; i++) {
			click(latest(ServerActivity.class), tabs[i]);
			// A new local on each pass, because the lambda given to await can only capture an
			// effectively final variable.
			List<String> want = Arrays.asList(shown[i]);
			await(() -> names(services).equals(want));
		}
		click(latest(ServerActivity.class), tabs[3]);
		assertEquals(7, services.getCount());
	}

	@Test
	public void bannerOpensBrowserAndBackWalksHistory() {
		start(HomeActivity.class);
		homeList();
		await(() -> banner() != null);
		ViewPager pager = banner();
		pager.setCurrentItem(0);
		tap(pager);
		// Tapping the first page starts no activity.
		assertNull(shadowOf(app).getNextStartedActivity());
		pager.setCurrentItem(1);
		tap(pager);
		// Tapping the second page opens the browser on that page's address.
		BrowserActivity browser = next(BrowserActivity.class);
		WebView page = (WebView) browser.findViewById(R.id.browser);
		String url = "http://www.promo.beauty.example/spring.html";
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		// the page's history as the web engine would keep it: the banner's page, then a link on it
		shadowOf(page).pushEntryToHistory(url);
		shadowOf(page).pushEntryToHistory("http://www.promo.beauty.example/rules.html");
		// the page's confirm dialog stays through back until the page has its answer
		JsResult answer = new JsResult(null);
		shadowOf(page).getWebChromeClient().onJsConfirm(page, url, "离开此页?", answer);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.onBackPressed();
		assertTrue(confirm.isShowing());
		click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
		// The negative button answers the page's confirm by cancelling it.
		assertTrue(shadowOf(answer).wasCancelled());
		back(browser);
		// The first back steps the page back in its history and keeps the activity open.
		assertEquals(url, page.getUrl());
		assertFalse(browser.isFinishing());
		back(browser);
		// With no earlier history entry left, the second back finishes the activity.
		assertTrue(browser.isFinishing());

		Intent titled = new Intent(app, BrowserActivity.class).putExtra("title", "活动");
		// A browser started directly takes its address from the intent data and its heading from
		// the title extra.
		titled.setData(Uri.parse(url));
		assertEquals("活动", text(start(BrowserActivity.class, titled), R.id.title_text));
	}

	@Test
	public void serviceDetailsFromRowAndButton() {
		start(HomeActivity.class);
		ListView services = homeList();
		// Both the row tap and the row's button should open details for that row's service.
		tapRow(services, "深层清洁面部护理");
		assertDetails(next(ServerDetailsActivity.class), "深层清洁面部护理", "￥198", "共3个步骤", "约60分钟");
		click(row(services, "肩颈舒缓按摩").findViewById(R.id.button));
		// Null steps tell assertDetails to skip the step and minute fields for this service.
		assertDetails(next(ServerDetailsActivity.class), "肩颈舒缓按摩", "￥158", null, null);
	}

	@Test
	public void chooseBeauticianThenSeeComments() {
		BeauticianActivity screen = beauticians();
		// Three beauticians are offered for the first service in the default city.
		assertEquals(Arrays.asList("王丽", "李娜", "刘芳"), names(list(screen, R.id.appointment_beauticians)));
		tapRow(list(screen, R.id.appointment_beauticians), "王丽");
		ConfirmationActivity confirm = next(ConfirmationActivity.class);
		assertEquals("王丽", text(confirm, R.id.selectedBeauticianName));
		// The confirmation lists only the service that started this flow.
		assertEquals(Arrays.asList("深层清洁面部护理"), names(list(confirm, R.id.serverList)));

		click(confirm, R.id.commentText);
		CommentActivity comments = next(CommentActivity.class);
		assertEquals("王丽", text(comments, R.id.master_name));
		ListView rows = list(comments, R.id.list_view);
		List<String> want = new ArrayList<String>();
		// Expected texts come from the backend's comments for id 1001; the contains check below
		// makes sure that set is not empty and holds a known comment.
		for (Backend.Comment c : backend.comments("1001")) {
			want.add(c.comment);
		}
		assertTrue(want.contains("手法很专业，皮肤清爽多了"));
		// Waits for the count first, since the comments arrive after the screen opens.
		await(() -> rows.getCount() == want.size());
		assertTrue(rowTexts(rows).containsAll(want));
		// The three grades are shown together as a single text in the comment's row.
		assertTrue(texts(row(rows, "手法很专业，皮肤清爽多了")).contains("专业5沟通4守时5"));
	}

	@Test
	public void filterBeauticiansByArea() {
		BeauticianActivity screen = beauticians();
		ListView rows = list(screen, R.id.appointment_beauticians);
		// Before any pick, the area bar shows 全部 + the city + 地区.
		assertEquals("全部上海市地区", text(screen, R.id.coupon));
		pickArea(screen, R.id.change_bar, "徐汇区", "徐家汇街道");
		assertEquals("徐家汇街道", text(screen, R.id.coupon));
		assertEquals(Arrays.asList("刘芳"), names(rows));
		pickArea(screen, R.id.change_bar, "静安区", "静安寺街道");
		// A district and street with no beautician leave the list empty.
		assertEquals(0, rows.getCount());
		// The "all" entry closes the popup by itself, so no street is tapped.
		pickArea(screen, R.id.change_bar, "全部上海市地区", null);
		assertEquals("全部上海市地区", text(screen, R.id.coupon));
		assertEquals(Arrays.asList("王丽", "李娜", "刘芳"), names(rows));
	}

	@Test
	public void beauticianTabPicksSeveralServices() {
		HomeActivity home = start(HomeActivity.class);
		// The beautician tab is opened only after the city name has been stored.
		await(() -> !Util.getString(app, "city_name").isEmpty());
		click(home, R.id.beaut_btn);
		BeauticianListActivity tab = latest(BeauticianListActivity.class);
		ListView beauticians = list(tab, R.id.beautician_list);
		awaitLoaded(tab, "progressDialog");
		// Six beauticians are listed across the whole city before filtering.
		assertEquals(6, beauticians.getCount());
		pickArea(tab, R.id.area_select, "黄浦区", "外滩街道");
		assertEquals(Arrays.asList("李娜"), names(beauticians));
		tapRow(beauticians, "李娜");

		BeauticianServerListActivity screen = next(BeauticianServerListActivity.class);
		ListView servers = list(screen, R.id.servers);
		await(() -> servers.getCount() == 4);
		click(screen, R.id.confirm_button);
		// With nothing selected, confirming starts no screen.
		assertNull(shadowOf(app).getNextStartedActivity());
		tapRow(servers, "深层清洁面部护理");
		tapRow(servers, "肩颈舒缓按摩");
		tapRow(servers, "精油全身SPA");
		// Tapping a row again deselects it, so two picks remain: the first and third services.
		tapRow(servers, "肩颈舒缓按摩");
		// Header and total count only the two services still selected.
		assertEquals("李娜的全部项目(己选2项) 服务时长大约150分钟", text(screen, R.id.header_text));
		assertEquals("合计: ￥566.0", text(screen, R.id.total));
		click(row(servers, "焕颜全身护理套餐").findViewById(R.id.service_select_icon));
		ServerDetailsActivity details = next(ServerDetailsActivity.class);
		// Reached from this screen, details hide the beautician button that assertDetails expects
		// to be visible when reached from home.
		assertEquals(View.GONE, details.findViewById(R.id.beaut_btn).getVisibility());

		click(screen, R.id.confirm_button);
		ConfirmationActivity confirm = next(ConfirmationActivity.class);
		assertEquals("李娜", text(confirm, R.id.selectedBeauticianName));
		click(confirm, R.id.toggleButton);
		// After the toggle, the confirmation lists exactly the picked services, in list order.
		assertEquals(Arrays.asList("深层清洁面部护理", "精油全身SPA"), names(list(confirm, R.id.serverList)));
	}

	@Test
	public void unknownBeauticianShowsServerError() {
		Beautician nobody = new Beautician();
		nobody.setBeautician_id("9999");
		// The screen reads its beautician from this static field, so it must be set before start.
		RagdollApplication.mBeautician = nobody;
		BeauticianServerListActivity screen = start(BeauticianServerListActivity.class);
		// A beautician id the backend doesn't know yields this error as a toast and leaves the
		// list empty.
		await(() -> "美疗师不存在".equals(toast()));
		assertEquals(0, list(screen, R.id.servers).getCount());
	}

	@Test
	public void profileShowsOneBarForAWholeLevel() {
		Beautician b = new Beautician();
		b.setBeautician_id("1006");
		b.setGrade(10);
		RagdollApplication.mBeautician = b;
		CommentActivity screen = start(CommentActivity.class);
		List<Float> shown = new ArrayList<Float>();
		for (int id : new int[] { R.id.rating_bar1, R.id.rating_bar2, R.id.rating_bar3, R.id.rating_bar4,
				R.id.rating_bar5, R.id.rating_bar6 }) {
			RatingBar bar = (RatingBar) screen.findViewById(id);
			if (bar.getVisibility() == View.VISIBLE) {
				// Any other visible bar adds -1, so the list equals [5] only when bar 2 alone is
				// visible and holds five stars.
				shown.add(id == R.id.rating_bar2 ? bar.getRating() : -1f);
			}
		}
		assertEquals(Arrays.asList(5f), shown);
	}

	// ---- helpers ----

	/** The home tab's service list, once loaded. */
	private ListView homeList() {
		// Waits for the home tab's activity to exist as well as for its list to fill.
		await(() -> latest(ServerActivity.class) != null && list(latest(ServerActivity.class), R.id.server_list_view)
				.getCount() > 0);
		return list(latest(ServerActivity.class), R.id.server_list_view);
	}

	private ViewPager banner() {
		ViewGroup bar = (ViewGroup) latest(ServerActivity.class).findViewById(R.id.banner_bar);
		// The pager is the first child of the first child of banner_bar; null until the banner has
		// been built.
		return bar.getChildCount() == 0 ? null : (ViewPager) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
	}

	/** Home -> first service's details -> its beautician list, loaded. */
	private BeauticianActivity beauticians() {
		start(HomeActivity.class);
		tapRow(homeList(), "深层清洁面部护理");
		ServerDetailsActivity details = next(ServerDetailsActivity.class);
		// Waits for the details to load before tapping its beautician button.
		await(() -> text(details, R.id.title_server_breif).length() > 0);
		click(details, R.id.beaut_btn);
		BeauticianActivity screen = next(BeauticianActivity.class);
		awaitLoaded(screen, "loadingDialog");
		return screen;
	}

	private void assertDetails(ServerDetailsActivity d, String name, String price, String steps, String minutes) {
		await(() -> text(d, R.id.title_server_breif).length() > 0);
		assertEquals(name, text(d, R.id.title_server_breif));
		assertEquals(price, text(d, R.id.sale_price));
		assertEquals(View.VISIBLE, d.findViewById(R.id.beaut_btn).getVisibility());
		// A null steps value skips both the step and minute checks.
		if (steps != null) {
			assertEquals(steps, text(d, R.id.step_count));
			assertEquals(minutes, text(d, R.id.step_minute));
		}
	}

	/** Opens the area popup from its bar, taps the district, then the street (if any); waits for the list. */
	private void pickArea(Activity screen, int bar, String district, String street) {
		click(screen, bar);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// The popup is the app's latest popup window; it must be open before rows are tapped.
		assertTrue(popup.isShowing());
		tapRow((ListView) popup.getContentView().findViewById(R.id.region_list_view), district);
		if (street != null) {
			tapRow((ListView) popup.getContentView().findViewById(R.id.sub_list_view), street);
		}
		// The popup must close once the last pick is made.
		assertFalse(popup.isShowing());
		// The two screens keep their loading dialog in fields with different names.
		awaitLoaded(screen, screen instanceof BeauticianActivity ? "loadingDialog" : "progressDialog");
	}

	private static void awaitLoaded(Activity screen, String dialog) {
		// The dialog is read by field name through reflection, so renaming that field in an
		// activity breaks these waits.
		await(() -> !((Dialog) ReflectionHelpers.getField(screen, dialog)).isShowing());
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The shown row at this position, or the adapter's view of it. */
	private static View rowAt(ListView list, int i) {
		// Children are indexed from the first visible position; a row scrolled out of view is
		// built fresh by the adapter with no recycled view, and that copy is not attached to the
		// list.
		View row = list.getChildAt(i - list.getFirstVisiblePosition());
		return row != null ? row : list.getAdapter().getView(i, null, list);
	}

	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (texts(rowAt(list, i)).contains(text)) {
				return i;
			}
		}
		// fail throws, so the return is there only because Java needs one.
		fail("no row " + text);
		return -1;
	}

	private static View row(ListView list, String text) {
		return rowAt(list, position(list, text));
	}

	private static void tapRow(ListView list, String text) {
		int i = position(list, text);
		// Runs a second's worth of delayed main-looper work before the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Sends the item click with the row's position and adapter id, then idles so the click's
		// tasks run.
		list.performItemClick(rowAt(list, i), i, list.getItemIdAtPosition(i));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> rowTexts(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			out.addAll(texts(rowAt(list, i)));
		}
		return out;
	}

	/** The first text of each row (the name). */
	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Takes the first text of each row; a row without text throws here.
			out.add(texts(rowAt(list, i)).get(0));
		}
		return out;
	}

	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at almost the same point, 50 ms apart, so the pager sees a tap rather
		// than a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 11, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Activity a) {
		// Back is sent as a down then an up key event, the pair a key press delivers.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
