package com.brarirex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.galnovex.sns.im.core.YYIMDBNotifier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServers;

/**
 * Runs the app as the manifest joins it: Robolectric creates ApplicationEx; the tests start the
 * launcher activity and follow the intents the app itself sends, against the stand-in servers.
 */
public final class AppRun {

	private AppRun() {
	}

	/** Starts the stand-in servers with fresh seed data. */
	public static void startServers() {
		try {
			StubServers.startAll();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds (network answers arrive on it). */
	public static void waitUntil(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("timed out waiting for " + what);
	}

	/** Lets pending work run for a while on the main looper. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Waits for the activity to start another one and returns that intent. */
	public static Intent nextStarted(final Activity from) {
		final Intent[] found = new Intent[1];
		waitUntil("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				found[0] = shadowOf(from).getNextStartedActivity();
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** In the picture menu the screen shows, picks a small picture from the album (the album answers with its path). */
	public static void albumPicture(Activity screen) throws Exception {
		java.io.File picture = new java.io.File(screen.getCacheDir(), "picked.png");
		java.io.FileOutputStream out = new java.io.FileOutputStream(picture);
		android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		screen.findViewById(R.id.bt_edit_select_photo_album).performClick();
		java.util.ArrayList<String> picked = new java.util.ArrayList<String>();
		picked.add(picture.getPath());
		shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK,
				new Intent().putExtra("intent_selected_picture", picked));
	}

	/** Creates, starts and resumes the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
			shadowOf(Looper.getMainLooper()).idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Starts the program from its launcher activity and returns the main screen it reaches: on a
	 * first run through the guide's start button, later through the logo.
	 */
	public static Activity startToMain() {
		freshProcess();
		Activity welcome = Robolectric.buildActivity(com.brarirex.activity.WelcomeActivity.class).setup().get();
		View start = welcome.findViewById(R.id.guide_ib_start);
		if (welcome.findViewById(R.id.rl_guide).getVisibility() == View.VISIBLE) {
			start.performClick();
		}
		Intent main = nextStarted(welcome);
		assertNotNull(main);
		return describe(open(main));
	}

	/**
	 * Gives the app the IM change notifier a new process would have. The host keeps the app's statics
	 * from one test to the next, and the notifier's timer, firing while the host resets between tests,
	 * throws and so stops for good (java.util.Timer does): no message change would be announced again.
	 */
	static void freshProcess() {
		try {
			Constructor<YYIMDBNotifier> create = YYIMDBNotifier.class.getDeclaredConstructor();
			create.setAccessible(true);
			Field instance = YYIMDBNotifier.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, create.newInstance());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Prints the screen and the texts it shows, and returns it. */
	public static <T extends Activity> T describe(T activity) {
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("[screen] " + activity.getClass().getName() + ": " + texts);
		return activity;
	}

	private static void collectTexts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
