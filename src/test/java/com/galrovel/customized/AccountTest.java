/*
 * Drives the home, mine and more tabs, the login screen and their dialogs under Robolectric
 * against the shared in-process backend, then checks screens, toasts, started intents, stored
 * prefs and backend records. Most tests enter through home(), which waits for the city the home
 * screen loads, and reach tab screens through tab(). Logged-in states come either from loggedIn,
 * which writes the prefs directly, or from logIn, which goes through the login screen. Tests that
 * log in each use a phone no other test uses, since the static backend and its users outlive a
 * single test.
 */
package com.galrovel.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.galrovel.customized.activity.AboutActivity;
import com.galrovel.customized.activity.BrowserActivity;
import com.galrovel.customized.activity.HomeActivity;
import com.galrovel.customized.activity.LoginActivity;
import com.galrovel.customized.activity.MineActivity;
import com.galrovel.customized.activity.MoreActivity;
import com.galrovel.customized.activity.NickEditActivity;
import com.galrovel.customized.activity.SuggestionActivity;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.CondimentDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Account, profile, sharing, support and app jobs, and the login checks. */
public class AccountTest extends AppTestBase {

	/**
	 * Waits until the home screen has stored a non-empty city_name, so later steps that read the
	 * city, such as the feedback's city field, find it set; fails after the helper's 10 s limit.
	 */
	private HomeActivity home() {
		HomeActivity home = start(HomeActivity.class);
		await(() -> !Util.getString(app, "city_name").isEmpty());
		return home;
	}

	/**
	 * Tab screens are created inside the home rather than started through an Intent, so the screen
	 * is looked up among the activities created in this test; returns null if the tap created none
	 * of this class.
	 */
	private <T extends Activity> T tab(HomeActivity home, int button, Class<T> screen) {
		click(home, button);
		return latest(screen);
	}

	/**
	 * Opens the mine tab and waits for its profile load to show this phone as subtitle; the phone
	 * must already be logged in, for example through loggedIn.
	 */
	private MineActivity profile(String phone) {
		MineActivity mine = tab(home(), R.id.mine_btn, MineActivity.class);
		await(() -> phone.equals(text(mine, R.id.tv_subtitle)));
		return mine;
	}

	/**
	 * Casts the latest shown dialog, so it must be called only right after a step that shows the
	 * app's CondimentDialog, or the cast throws.
	 */
	private static CondimentDialog condiment() {
		return (CondimentDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Takes the next started intent off the queue, so two calls check two separate starts in
	 * order.
	 */
	private void assertStarted(String action, String data) {
		Intent intent = nextIntent();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	@Test
	public void logInWithSmsCode() {
		String phone = "13800000001";
		MineActivity mine = tab(home(), R.id.mine_btn, MineActivity.class);
		click(mine, R.id.btn_login);
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.et_account, phone);
		click(login, R.id.btn_get);
		// The toast comes only after the code request returns, so it is awaited; the button then
		// shows its countdown and ignores taps.
		await(() -> "短信请求已提交，请注意查收".equals(toast()));
		assertTrue(text(login, R.id.btn_get).endsWith("秒后可重发"));
		assertFalse(login.findViewById(R.id.btn_get).isClickable());
		// Moving the main looper's clock on by 61 s runs out the resend countdown, after which the
		// button shows its first label and takes taps again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(login, R.id.btn_get));
		assertTrue(login.findViewById(R.id.btn_get).isClickable());

		// The code is read from the backend's record of the last code it sent to this phone.
		type(login, R.id.et_password, backend.lastCode(phone));
		click(login, R.id.btn_login);
		await(login::isFinishing);
		assertEquals(backend.userByPhone(phone).user_id, Util.getString(app, "user_id"));
		// A successful login stores the session flag as "1", the same value loggedIn writes.
		assertEquals("1", Util.getString(app, "sessionId"));
		assertEquals(phone, Util.getString(app, "Phonenumber"));
		// The mine tab opened before login updates on its own and shows the phone once login
		// finishes.
		await(() -> phone.equals(text(mine, R.id.tv_subtitle)));
	}

	@Test
	public void voiceCode() {
		String phone = "13800000002";
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_account, phone);
		click(login, R.id.voice_button);
		// A voice code shows the voice tip instead of a countdown, with the same submitted toast,
		// and still leaves the SMS button untappable.
		await(() -> login.findViewById(R.id.voice_tips).getVisibility() == View.VISIBLE);
		assertEquals("短信请求已提交，请注意查收", toast());
		assertNotNull(backend.lastCode(phone));
		assertFalse(login.findViewById(R.id.btn_get).isClickable());
	}

	@Test
	public void loginRejectsShortPhoneAndWrongCode() {
		LoginActivity login = start(LoginActivity.class);
		// With ten digits the toast is there at once, without waiting, the tip stays hidden and
		// the button never starts counting.
		type(login, R.id.et_account, "1380000000");
		click(login, R.id.voice_button);
		assertEquals("请输入完整手机号", toast());
		assertEquals(View.GONE, login.findViewById(R.id.voice_tips).getVisibility());
		assertEquals("获取验证码", text(login, R.id.btn_get));

		type(login, R.id.et_account, "13800000003");
		// A code the backend did not send for this phone is refused: the screen stays open and no
		// session is stored.
		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		await(() -> "验证码错误".equals(toast()));
		assertFalse(login.isFinishing());
		assertEquals("", Util.getString(app, "sessionId"));
	}

	@Test
	public void disclaimerAndTerms() {
		LoginActivity login = start(LoginActivity.class);
		assertPage(login, R.id.disclaimer, "contract.html", "示例应用免责声明");
		assertPage(login, R.id.register_pact, "registerpact.html", "示例应用注册条款");
	}

	/**
	 * Each link opens the browser screen with an address built from the file name, and the
	 * screen's title bar shows the given title.
	 */
	private void assertPage(LoginActivity login, int link, String file, String title) {
		click(login, link);
		BrowserActivity page = next(BrowserActivity.class);
		assertEquals("http://www.shop.example/static/" + file, page.getIntent().getDataString());
		assertEquals(title, text(page, R.id.title_text));
	}

	@Test
	public void profileOnMineTab() throws Exception {
		String phone = "13800000004";
		// The nickname is set through the API client before the tab loads, so the tab must read it
		// back from the backend.
		YQClient.UpdateUserName(loggedIn(phone), "小丽");
		MineActivity mine = profile(phone);
		assertEquals("小丽", text(mine, R.id.tv));
		assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_nick).getVisibility());
	}

	@Test
	public void editNickname() throws Exception {
		String phone = "13800000005";
		loggedIn(phone);
		MineActivity mine = profile(phone);
		// A new user's nickname is empty.
		assertEquals("", text(mine, R.id.tv));
		click(mine, R.id.ll_nick);
		NickEditActivity edit = next(NickEditActivity.class);
		type(edit, R.id.tv, "小美");
		click(edit, R.id.btn_confirm);
		await(edit::isFinishing);
		// The edit reaches the backend, and the still-open mine tab picks up the new name
		// afterwards.
		assertEquals("小美", backend.userByPhone(phone).user_name);
		await(() -> "小美".equals(text(mine, R.id.tv)));
	}

	@Test
	public void logOut() throws Exception {
		loggedIn("13800000006");
		HomeActivity home = home();
		MineActivity mine = tab(home, R.id.mine_btn, MineActivity.class);
		MoreActivity more = tab(home, R.id.more_btn, MoreActivity.class);
		click(more, R.id.btn_quit);
		// The dialog's text view holds title and message joined by a newline.
		assertEquals("提示\n确定要退出当前账号吗？", condiment().getTv().getText().toString());
		// Cancel only closes the dialog; the session flag written by loggedIn stays.
		click(condiment().getCancel_button());
		assertFalse(condiment().isShowing());
		assertEquals("1", Util.getString(app, "sessionId"));

		click(more, R.id.btn_quit);
		click(condiment().getsubmit_button());
		// Confirming clears the session at once, without waiting, and hides the row that holds the
		// quit button.
		assertEquals("", Util.getString(app, "sessionId"));
		assertEquals(View.INVISIBLE, more.findViewById(R.id.tableRow6).getVisibility());
		tab(home, R.id.mine_btn, MineActivity.class);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());

		// A second user logging in through the login screen brings the quit button back on the
		// already created more tab.
		logIn("13800000007");
		tab(home, R.id.more_btn, MoreActivity.class);
		assertTrue(more.findViewById(R.id.btn_quit).isShown());
		click(more, R.id.btn_quit);
		click(condiment().getsubmit_button());
		assertEquals("", Util.getString(app, "sessionId"));
	}

	@Test
	public void loggedOutGatesOpenLogin() {
		HomeActivity home = home();
		MineActivity mine = tab(home, R.id.mine_btn, MineActivity.class);
		MoreActivity more = tab(home, R.id.more_btn, MoreActivity.class);
		// Logged out, quit is hidden but keeps its space: INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, more.findViewById(R.id.btn_quit).getVisibility());
		click(more, R.id.btn_suggestion);
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		// Each tap must start the login screen; nextIntent takes one intent per tap, so a row that
		// started nothing fails the check.
		for (int id : new int[] { R.id.tv_order, R.id.tv_address, R.id.tv_consumption, R.id.tv_about }) {
			click(mine, id);
			assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		}
	}

	@Test
	public void inviteFriendsWithoutWeChat() throws Exception {
		String phone = "13800000039";
		loggedIn(phone);
		MineActivity mine = profile(phone);
		click(mine, R.id.tv_about);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Backend.User user = backend.userByPhone(phone);
		// The whole dialog tree is read from its root: share code, description indented by two
		// ideographic spaces, then the two share targets.
		assertEquals(Arrays.asList(user.share_code, "　　" + user.SharePageDesc, "微信好友", "朋友圈"),
				texts(dialog.findViewById(R.id.grid_layout).getRootView()));
		// Tapping the dialog's image closes it without finishing the mine screen.
		click(dialog.findViewById(R.id.iv_photo));
		assertFalse(dialog.isShowing());
		assertFalse(mine.isFinishing());
	}

	@Test
	public void feedback() throws Exception {
		String phone = "13800000040";
		String userId = loggedIn(phone);
		MoreActivity more = tab(home(), R.id.more_btn, MoreActivity.class);
		click(more, R.id.btn_suggestion);
		SuggestionActivity suggestion = next(SuggestionActivity.class);
		type(suggestion, R.id.suggestion, "美容师很准时");
		click(suggestion, R.id.sentsuggestion);
		await(suggestion::isFinishing);
		assertEquals("您的意见已经提交，谢谢！", toast());
		// The backend keeps feedback from every test, so the entry is picked by this user's id;
		// get() fails if none was stored.
		Map<String, String> entry = backend.feedback().stream().filter(f -> userId.equals(f.get("user_id")))
				.findFirst().get();
		assertEquals(phone, entry.get("cellphone"));
		// The city is the one the home screen stored before the feedback was sent.
		assertEquals("上海市", entry.get("city"));
		assertEquals("美容师很准时", entry.get("content"));
	}

	@Test
	public void callCustomerService() {
		HomeActivity home = home();
		click(home, R.id.top_right_image);
		assertEquals("投诉建议美容师可以拨打客服电话", condiment().getTv().getText().toString());
		click(condiment().getCancel_button());
		assertFalse(condiment().isShowing());
		// Cancelling starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		click(home, R.id.top_right_image);
		click(condiment().getsubmit_button());
		// Confirming places a call to the number the dialog is for.
		assertStarted(Intent.ACTION_CALL, "tel:400-555-0100");

		MoreActivity more = tab(home, R.id.more_btn, MoreActivity.class);
		// The more tab's consumption row opens a second call dialog with its own number and a call
		// button.
		click(more, R.id.tv_consumption);
		assertEquals("呼叫", condiment().getsubmit_button().getText().toString());
		click(condiment().getsubmit_button());
		assertFalse(condiment().isShowing());
		assertStarted(Intent.ACTION_CALL, "tel:400-000-0000");
	}

	@Test
	public void aboutVersionUpdateAndRating() {
		MoreActivity more = tab(home(), R.id.more_btn, MoreActivity.class);
		// On the more tab this row opens the app's store listing.
		click(more, R.id.tv_address);
		assertStarted(Intent.ACTION_VIEW, "market://details?id=com.galrovel.customized");
		click(more, R.id.tv_about);
		AboutActivity about = next(AboutActivity.class);
		assertEquals("当前版本1.0", text(about, R.id.update));
		// The backend's version fields are shared by every test in this JVM, so finally restores
		// them even when an assertion fails.
		String latest = backend.latestVersion, shown = backend.latestShowVersion;
		try {
			// With latest version "1" the app reports itself up to date and shows no alert; with
			// "2" it offers the download, naming the shown version "2.0".
			backend.latestVersion = "1";
			click(about, R.id.update);
			await(() -> "当前已是最新版本".equals(toast()));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			backend.latestVersion = "2";
			backend.latestShowVersion = "2.0";
			click(about, R.id.update);
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本 2.0，是否下载？", shadowOf(dialog).getMessage().toString());
			click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
			// The positive button opens the backend's download URL.
			assertStarted(Intent.ACTION_VIEW, backend.downloadUrl);
		} finally {
			backend.latestVersion = latest;
			backend.latestShowVersion = shown;
		}
	}

	@Test
	public void noNetworkOffersWifiSettings() {
		// With no active network the home screen shows the settings alert as soon as it starts,
		// with no waiting.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		start(HomeActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络不可用，是否设置网络？", shadowOf(dialog).getMessage().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		assertEquals("android.settings.WIFI_SETTINGS", nextIntent().getAction());
	}
}
