/*
 * Checks the launch path. The manifest's launcher is SplashActivity and the application class is
 * AnalyticsSampleApp. The splash shows the Hindi app name, clears FirstCount, sends a new-session
 * screenview hit and, after a real-time delay, starts MainActivity and finishes. Trackers are
 * checked to be made once per TrackerName, each with its own tracking id. awaitStarted polls for
 * the started intent because the splash delay does not advance with the main looper alone.
 */
package com.app.lakshmiamritwani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsSplashThenOpensHomeMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AnalyticsSampleApp);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The splash's content root is expected to hold a single TextView as its first child.
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(app.getString(R.string.app_name_hindi), shown.getText().toString());
		assertFalse(app.getSharedPreferences("apprater", 0).getBoolean("FirstCount", true));
		// The test matches a fixed substring, so it depends on the order in which the tracker logs
		// the hit's parameters.
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("&cd=Splash, &t=screenview, &sc=start"));
		assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Once warm, a second splash is pressed back well within its second.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// A back press this early is expected to be ignored, leaving the splash running.
		again.onBackPressed();
		assertFalse(again.isFinishing());
	}

	@Test
	public void eachTrackerIsMadeOnceFromItsOwnId() {
		AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
		// The expected ids are listed in TrackerName declaration order and picked by ordinal.
		String[] ids = {"UA-00000000-1", "UA-XXXXXXXX-X", "UA-00000000-2"};
		for (AnalyticsSampleApp.TrackerName name : AnalyticsSampleApp.TrackerName.values()) {
			Tracker tracker = app.getTracker(name);
			// A second call must return the cached tracker, not a new one.
			assertSame(tracker, app.getTracker(name));
			// Sends an empty event only so that the tracker logs a hit whose &tid can be read.
			tracker.send(new HitBuilders.EventBuilder().build());
			assertTrue(HomeMenuTest.lastHit().contains("&tid=" + ids[name.ordinal()]));
		}
	}

	static Intent awaitStarted(SplashActivity splash) throws InterruptedException {
		Intent next = null;
		// Waits up to 5 s of real time (50 × 100 ms). It returns null if nothing was started, and
		// the caller's getComponent then fails the test.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}
}
