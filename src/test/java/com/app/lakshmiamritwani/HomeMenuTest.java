/*
 * Robolectric tests of the home menu (MainActivity). Each test starts a fresh menu with
 * ConfigApp.showad at 0, taps an image and reads the intent it started, the analytics hit it
 * logged under the "Analytics" tag, or the rate-prompt counters in the "apprater" preferences.
 * With no ad network, each ad load fails on the main looper and the screen falls back to a second
 * banner. Two static helpers, lastHit and assertBannerCallbacks, are shared with PlayerTest and
 * TextScreensTest. ConfigApp and MainActivity keep static fields, so tests set the ones they
 * depend on before acting.
 */
package com.app.lakshmiamritwani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
	static final String STORE_PAGE = "market://details?id=com.app.lakshmiamritwani";

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private SharedPreferences prefs;

	@Before
	public void openHomeMenu() {
		// Set before the activity is built, so the menu starts from a known ad counter whatever an
		// earlier test left behind.
		ConfigApp.showad = 0;
		main = openMain();
		// The rate prompt keeps openCount and dontshowagain in this file, and the tests read those
		// values directly.
		prefs = main.getSharedPreferences("apprater", 0);
	}

	private MainActivity openMain() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() takes the activity through create, start and resume; idle() then runs work
		// already posted to the main thread, such as the failed-load callbacks from
		// AdRequest.fail.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private Intent tap(int id) {
		main.findViewById(id).performClick();
		// getNextStartedActivity removes the oldest started intent from the queue, so each started
		// intent is read only once; it is null if the click started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	static String lastHit() {
		// Returns the newest message under the Analytics tag and throws on an empty list, so call
		// it only after some hit has been logged.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
		return hits.get(hits.size() - 1).msg;
	}

	/**
	 * Plain substring match over every message logged under the tag, in any order.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void homeMenuShowsItsImagesAndTheFallbackBanner() {
		int[] images = {R.id.imageView_amratwani, R.id.imageView_chalisa, R.id.imageView_aarti, R.id.imageView_more,
				R.id.imageView_rate, R.id.imageView_share, R.id.imageView_privacy};
		for (int id : images) {
			View image = main.findViewById(id);
			assertTrue(image.isShown());
			// The caption is expected to be the second child of the image's parent.
			TextView word = (TextView) ((ViewGroup) image.getParent()).getChildAt(1);
			assertTrue(word.isShown() && word.getText().length() > 0);
		}
		// The banner load fails, so mAdView stays GONE and a second child of adview_rel is shown
		// in its place.
		assertEquals(View.GONE, MainActivity.mAdView.getVisibility());
		assertEquals(2, MainActivity.adview_rel.getChildCount());
		assertTrue(MainActivity.adview_rel.getChildAt(1).isShown());
		// The text follows AdRequest.fail's format, "interstitial " plus the unit id the app set,
		// so this also checks that id.
		assertTrue(logged("Ads", "interstitial YOUR_ADMOB_INTERSTITIAL_ID requested"));
		assertTrue(logged("StartApp", "FULLPAGE ad requested"));
	}

	@Test
	public void moreAppsOpensTheStoreSearch() {
		Intent store = tap(R.id.imageView_more);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// %3A is the URL-encoded colon of "pub:".
		assertEquals("https://play.google.com/store/search?q=pub%3AExampleDev", store.getDataString());
		assertTrue(lastHit().contains("&ec=More App"));
	}

	@Test
	public void rateOpensTheStorePageAndStopsThePrompt() {
		Intent store = tap(R.id.imageView_rate);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE, store.getDataString());
		// Once dontshowagain is set, the back press below just finishes and never writes
		// openCount.
		assertTrue(prefs.getBoolean("dontshowagain", false));

		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertFalse(prefs.contains("openCount"));
	}

	@Test
	public void shareSendsTheAppThroughAChooser() {
		Intent chooser = tap(R.id.imageView_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String name = main.getString(R.string.app_name_hindi);
		assertEquals(name, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(name + "\n\n" + main.getString(R.string.share1)
						+ "https://play.google.com/store/apps/details?id=com.app.lakshmiamritwani\n\n"
						+ main.getString(R.string.share_msg),
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(lastHit().contains("&ec=Share App"));
	}

	@Test
	public void thirdBackShowsTheRateDialogInsteadOfExiting() {
		// Traced: the first back leaves openCount at 2 and the second at 3. The third back shows
		// the dialog instead, keeps the activity open and sets the count back to 1.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertEquals(2, prefs.getInt("openCount", 0));
		// Each openMain builds a new MainActivity over the same preferences, so the count carries
		// over.
		main = openMain();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertEquals(3, prefs.getInt("openCount", 0));

		main = openMain();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(1, prefs.getInt("openCount", 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.dialogButtonRemindmelater).isShown());

		// Rating from the dialog opens the store page, sets dontshowagain and dismisses the
		// dialog.
		dialog.findViewById(R.id.dialogButtonrate).performClick();
		assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(prefs.getBoolean("dontshowagain", false));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateDialogWithoutAStoreAppShowsAToast() {
		// With checkActivities(true), starting an intent that no activity resolves throws
		// ActivityNotFoundException, as on a device without the store app.
		shadowOf(main.getApplication()).checkActivities(true);
		// Calls the prompt directly, so the dialog shows without three back presses.
		AppRater.app_launched(main, false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialogButtonrate).performClick();
		assertEquals("Play Store has not been installed.", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menuTapsGoStraightInAndInnerScreensStepShowadBack() throws Exception {
		Intent chalisa = tap(R.id.imageView_chalisa);
		assertEquals(AartiActivity.class.getName(), chalisa.getComponent().getClassName());
		Robolectric.buildActivity(AartiActivity.class, chalisa).setup();
		// Opening a text screen moves showad from 0 to 1; the player screen below then moves it to
		// 2.
		assertEquals(1, ConfigApp.showad);
		// An odd showad schedules no ad, so only the first screen steps it back after 5 s.
		Intent amritwani = tap(R.id.imageView_amratwani);
		assertEquals(ContentActivity.class.getName(), amritwani.getComponent().getClassName());
		Robolectric.buildActivity(ContentActivity.class, amritwani).setup();
		assertEquals(2, ConfigApp.showad);

		// The loop sleeps in real time and allows up to 8 s (80 × 100 ms) for the 5 s step. Each
		// idle() runs whatever was posted to the main thread in the meantime.
		for (int i = 0; i < 80 && ConfigApp.showad == 2; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// An extra 300 ms and idle let any work posted right after the change finish before the
		// checks.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ConfigApp.showad);
		// With showad back at 1, the tap opens the text screen directly.
		assertEquals(AartiActivity.class.getName(), tap(R.id.imageView_aarti).getComponent().getClassName());
	}

	@Test
	public void destroyingTheHomeMenuWipesTheCache() throws Exception {
		File cache = main.getCacheDir();
		File dir = new File(cache, "images");
		assertTrue(dir.mkdirs() && new File(dir, "a.png").createNewFile());
		controller.destroy();
		// The whole cache directory is expected to be gone, not only the files inside it.
		assertFalse(cache.exists());
	}

	@Test
	public void bannerListenerShowsTheBannerAndCountsItsEvents() {
		assertBannerCallbacks(new BannerAdListener(main), MainActivity.mAdView, "Home Banner");
	}

	/**
	 * Static so the other screens' tests can pass in their own listener, banner view and label.
	 * onAdLoaded must make the banner VISIBLE, and the open and close hits must carry the label.
	 */
	static void assertBannerCallbacks(AdListener listener, View banner, String label) {
		listener.onAdLoaded();
		assertEquals(View.VISIBLE, banner.getVisibility());
		listener.onAdOpened();
		assertTrue(lastHit().contains("&ec=Banner Ad, &ea=Ad Open, &el=" + label));
		listener.onAdClosed();
		assertTrue(lastHit().contains("&ec=Banner Ad, &ea=Ad Close, &el=" + label));
	}

	@Test
	public void fullPageListenersShowOnLoadAndFallBackToStartApp() {
		// Gives the listener an interstitial to act on; after onAdLoaded, ConfigApp.interstitialAd
		// is expected to be cleared.
		ConfigApp.interstitialAd = new InterstitialAd(main);
		new FullAdListener(main).onAdLoaded();
		assertNull(ConfigApp.interstitialAd);

		// Clears the log so that logged() sees only what the next call writes, since the menu
		// already logged a StartApp request at start.
		ShadowLog.reset();
		ConfigApp.isAdMobFailed = false;
		new FullAdListener(main).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(-1, ConfigApp.showad);
		assertTrue(ConfigApp.isAdMobFailed);
		assertTrue(logged("StartApp", "FULLPAGE ad requested"));

		ShadowLog.reset();
		ConfigApp.isAdMobFailed = false;
		FullExitAdListener exit = new FullExitAdListener(main);
		// A different error code from the one above leads to the same result: showad -1,
		// isAdMobFailed set and a StartApp request.
		exit.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals(-1, ConfigApp.showad);
		assertTrue(ConfigApp.isAdMobFailed);
		assertTrue(logged("StartApp", "FULLPAGE ad requested"));
		exit.onAdOpened();
		// The exit listener's open and the plain listener's close are both labelled Inner Full
		// Page.
		assertTrue(lastHit().contains("&ec=Full Page Ad, &ea=Ad Open, &el=Inner Full Page"));
		new FullAdListener(main).onAdClosed();
		assertTrue(lastHit().contains("&ec=Full Page Ad, &ea=Ad Close, &el=Inner Full Page"));
	}
}
