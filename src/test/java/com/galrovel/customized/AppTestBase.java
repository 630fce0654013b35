package com.galrovel.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovel.customized.activity.LoginActivity;
import com.galrovel.customized.model.SOrder;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend replacement, started once in this JVM on a
 * free loopback port; the app reaches it through the api.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final BackendServer server = startBackend();
	protected static final Backend backend = server.backend;

	/** Every activity created in this test, oldest first (screens, and tab screens the home hosts). */
	protected final List<Activity> created = new ArrayList<Activity>();
	protected Application app;

	private static BackendServer startBackend() {
		try {
			BackendServer s = BackendServer.start(0);
			System.setProperty("api.url", s.url());
			return s;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Before
	public final void watchActivities() {
		app = RuntimeEnvironment.getApplication();
		// Each test's clock starts again, but the double-tap guard's last tap is static.
		ReflectionHelpers.setStaticField(Util.class, "lastClickTime", -500L);
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPreCreated(Activity a, Bundle b) {
				// Robolectric answers getParent() from its own field: hand it the host the
				// activity was attached to (HomeActivity for its tab screens).
				Activity parent = ReflectionHelpers.getField(a, "mParent");
				if (parent != null) {
					shadowOf(a).setParent(parent);
				}
				created.add(a);
			}
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	/** Runs the main looper (and the app's background tasks) until cond holds, for up to 10 s. */
	protected static void await(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the app's pending background tasks finish and their results show. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 400;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A user's tap: a second later than the last one, as the screens ignore double taps. */
	protected static void click(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Creates and shows a screen, as the system does for an Intent. */
	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(app, screen));
	}

	/** The screen the app asked to start last, checked to be of this class, then started. */
	protected <T extends Activity> T next(Class<T> screen) {
		Intent intent = nextIntent();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	protected Intent nextIntent() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			fail("no screen was started");
		}
		return intent;
	}

	/** The latest activity of this class created in this test. */
	protected <T extends Activity> T latest(Class<T> screen) {
		for (int i = created.size() - 1; i >= 0; i--) {
			if (screen.isInstance(created.get(i))) {
				return screen.cast(created.get(i));
			}
		}
		return null;
	}

	/** Every visible text under this view, in screen order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * An order submitted through the app's API client, filled as ConfirmationSubmitTask fills it
	 * (dateTime "yyyy-MM-dd|HH:mm:ss"); returns the reply.
	 */
	protected static JSONObject submitOrder(String userId, String phone, String beauticianId, String products,
			String dateTime) throws Exception {
		SOrder o = new SOrder();
		o.setUser_id(userId);
		o.setBeautician_id(beauticianId);
		o.setOrder_source("2");
		o.setGoods_qty("1");
		o.setAppointment_date(dateTime);
		o.setCellphone(phone);
		o.setCity_id("310100");
		o.setLal_address("上海市黄浦区人民大道200号");
		o.setAddress("3号楼801");
		o.setLng("121.475");
		o.setLat("31.232");
		o.setProducts(products);
		return new JSONObject(YQClient.GetSubmitOrder(o, ""));
	}

	/** Logs this phone in on the login screen with the SMS code it gets, as a user does. */
	protected void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_account, phone);
		click(login, R.id.btn_get);
		await(() -> backend.lastCode(phone) != null);
		type(login, R.id.et_password, backend.lastCode(phone));
		click(login, R.id.btn_login);
		await(login::isFinishing);
	}

	/** A user of this phone logged in through the app's own API client and prefs; returns user_id. */
	protected String loggedIn(String phone) throws Exception {
		YQClient.UserVerifyCode(phone);
		JSONObject reply = new JSONObject(YQClient.UserLogin(phone, backend.lastCode(phone)));
		String userId = reply.getString("Result");
		Util.setString(app, "user_id", userId);
		Util.setString(app, "sessionId", "1");
		Util.setString(app, "Phonenumber", phone);
		return userId;
	}
}
