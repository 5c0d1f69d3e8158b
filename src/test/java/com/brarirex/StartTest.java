/*
 * Runs the welcome screen under Robolectric against stub servers that start before each test and
 * stop after it. A first run shows the guide, keeps the push token the backend awards and reports
 * the device with it; the guide's start button then hands over to the main screen on its home tab.
 * Once the setup flag is stored, a later run skips the guide. With the servers stopped before
 * launch, no token is kept and no screen is started.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.activity.WelcomeActivity;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.util.UdidManager;
import com.yy.push.manager.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServers;

/** The program starts as the manifest joins it and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void servers() {
		// Each test gets its own servers, so device records from one test never count in the next.
		AppRun.startServers();
	}

	@After
	public void stop() {
		StubServers.stopAll();
	}

	@Test
	public void firstRunShowsGuideThenMainScreenWithHomeTab() {
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_guide).getVisibility());
		// the push token the backend awards is kept, and the device is reported with it
		AppRun.waitUntil("the device record", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Exactly one record is required, so a device reported twice fails the wait.
				return StubServers.data.list("devices").size() == 1;
			}
		});
		String token = new SharedPreferenceManager(welcome, "token.txt").getToken();
		assertEquals(token, StubServers.data.list("devices").get(0).getAsJsonObject().get("deviceToken").getAsString());

		welcome.findViewById(R.id.guide_ib_start).performClick();
		assertTrue(welcome.isFinishing());
		MainFragmentActivity main = AppRun.describe(AppRun.open(AppRun.nextStarted(welcome)));
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainFragmentActivity.HOME));
	}

	@Test
	public void laterRunGoesFromLogoToMainScreen() {
		// With this flag stored, the welcome screen hides its guide and goes straight on to the
		// main screen.
		UdidManager.markSetFlagStored(RuntimeEnvironment.getApplication());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.GONE, welcome.findViewById(R.id.rl_guide).getVisibility());
		Activity main = AppRun.describe(AppRun.open(AppRun.nextStarted(welcome)));
		assertTrue(main instanceof MainFragmentActivity);
	}

	@Test
	public void failedTokenRequestKeepsNoTokenAndSendsNoDevice() {
		// The servers go down before the activity is built, so the token request fails from its
		// first attempt.
		StubServers.stopAll();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The failed request gets time to finish, so the empty token below is its outcome and not
		// a wait still in progress.
		AppRun.settle(500);
		assertTrue(TextUtils.isEmpty(new SharedPreferenceManager(welcome, "token.txt").getToken()));
		assertFalse(shadowOf(welcome).getNextStartedActivity() != null);
	}
}
