package com.galrovel.customized;

import com.galrovel.customized.activity.HomeActivity;
import com.galrovel.customized.utils.Util;

import org.junit.Test;

/**
 * The start command (README): the backend replacement and the app's launcher under Robolectric,
 * printing what the first screen shows. Run with: mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {
	@Test
	public void start() {
		HomeActivity home = start(HomeActivity.class);
		await(() -> !Util.getString(app, "city_name").isEmpty());
		settle();
		System.out.println("backend: api.url=" + server.url());
		System.out.println("first screen: " + String.join(" | ", texts(home.getWindow().getDecorView())));
	}
}
