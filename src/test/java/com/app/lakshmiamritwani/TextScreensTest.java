/*
 * Tests of the text screens (AartiActivity) opened from the home menu. Chalisa opens position 0
 * with lakshmi0 and aarti opens position 1 with lakshmi1, each with one TypefaceSpan1 over the
 * action-bar title and the fallback banner shown. The tests also check text-size zoom steps, the
 * action_whatsapp send trimmed to 1400 characters, the share chooser with the whole text, and Up
 * and Back with their slide animations.
 */
package com.app.lakshmiamritwani;

import static com.app.lakshmiamritwani.HomeMenuTest.lastHit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {
	private MainActivity main;

	@Before
	public void openHomeMenu() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private AartiActivity open(int image) {
		main.findViewById(image).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Odd: the screen schedules no full-page ad, so no 5 s timer outlives the test.
		ConfigApp.showad = 1;
		AartiActivity screen = Robolectric.buildActivity(AartiActivity.class, intent).setup().get();
		// Delivers the failed banner load already posted, so the fallback banner is shown before
		// assertShows runs.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private Intent sent(AartiActivity screen, int item) {
		// clickMenuItem runs the activity's onOptionsItemSelected for that id.
		shadowOf(screen).clickMenuItem(item);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static void assertShows(AartiActivity screen, int pos, int title, int text) {
		assertEquals(pos, screen.selectPos);
		CharSequence shown = screen.getSupportActionBar().getTitle();
		assertEquals(screen.getString(title), shown.toString());
		// Counts spans over the whole title, so a second span applied to it would fail the check.
		assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), TypefaceSpan1.class).length);
		assertTrue(screen.textView_aarti instanceof DevangiFontTextView);
		assertEquals(screen.getString(text), screen.textView_aarti.getText().toString());
		assertEquals(View.GONE, AartiActivity.mAdView.getVisibility());
		assertTrue(AartiActivity.adview_rel.getChildAt(1).isShown());
	}

	@Test
	public void chalisaOpensTheFirstText() {
		assertShows(open(R.id.imageView_chalisa), 0, R.string.chalisa, R.string.lakshmi0);
	}

	@Test
	public void aartiOpensTheSecondText() {
		assertShows(open(R.id.imageView_aarti), 1, R.string.aarti, R.string.lakshmi1);
	}

	@Test
	public void innerBannerListenerShowsTheBannerAndCountsItsEvents() {
		HomeMenuTest.assertBannerCallbacks(new AartiAdListener(open(R.id.imageView_aarti)), AartiActivity.mAdView, "Inner Banner");
	}

	@Test
	public void zoomCyclesTheTextSize() {
		AartiActivity screen = open(R.id.imageView_chalisa);
		// A RoboMenu filled by onCreateOptionsMenu supplies a real MenuItem for the zoom id.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		MenuItem zoom = menu.findItem(R.id.action_zoom);
		// getTextSize is in pixels; dividing by scaledDensity gives sp.
		float sp = screen.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(15, screen.textView_aarti.getTextSize() / sp, 0.01);
		// Each zoom adds 2 sp, and after 19 it wraps back to 15.
		for (int size : new int[] {17, 19, 15}) {
			screen.onOptionsItemSelected(zoom);
			assertEquals(size, screen.textView_aarti.getTextSize() / sp, 0.01);
		}
	}

	@Test
	public void whatsAppGetsAtMostTheFirst1400Characters() {
		AartiActivity screen = open(R.id.imageView_chalisa);
		String text = screen.getString(R.string.lakshmi0);
		assertTrue(text.length() > 1400);
		Intent wa = sent(screen, R.id.action_whatsapp);
		assertEquals(Intent.ACTION_SEND, wa.getAction());
		assertEquals("com.whatsapp", wa.getPackage());
		// Expected message: title, a blank line, the first 1400 characters, "... " and the store
		// link.
		assertEquals(screen.getString(R.string.lakshami) + " " + screen.getString(R.string.chalisa) + "\n\n"
						+ text.substring(0, 1400)
						+ "... \n\n https://play.google.com/store/apps/details?id=com.app.lakshmiamritwani \n",
				wa.getStringExtra(Intent.EXTRA_TEXT));
		// The label is the screen's selectPos, here 0.
		assertTrue(lastHit().contains("&ec=SendMsg, &ea=Click, &el=0"));

		screen = open(R.id.imageView_aarti);
		String shortText = screen.getString(R.string.lakshmi1);
		assertTrue(shortText.length() < 1400);
		// A text shorter than 1400 characters is sent whole but still followed by "... ".
		assertTrue(sent(screen, R.id.action_whatsapp).getStringExtra(Intent.EXTRA_TEXT).contains(shortText + "... "));
	}

	@Test
	public void whatsAppMissingShowsAToast() {
		AartiActivity screen = open(R.id.imageView_aarti);
		// With no activity for the com.whatsapp package, the send fails with a toast, and the hit
		// is still expected to be logged.
		shadowOf(screen.getApplication()).checkActivities(true);
		shadowOf(screen).clickMenuItem(R.id.action_whatsapp);
		assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
		assertTrue(lastHit().contains("&ec=SendMsg"));
	}

	@Test
	public void shareSendsTheWholeText() {
		AartiActivity screen = open(R.id.imageView_chalisa);
		Intent chooser = sent(screen, R.id.action_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Share sends the whole text, not the 1400-character cut.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\n\n" + screen.getString(R.string.lakshmi0) + "... "));
		assertTrue(lastHit().contains("&ec=Share, &ea=Click, &el=Lakshami - " + screen.getString(R.string.chalisa)));
	}

	@Test
	public void upAndBackReturnToTheHomeMenu() {
		AartiActivity screen = open(R.id.imageView_chalisa);
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
		assertEquals(R.anim.left_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());

		// Keeps the player from scheduling the 5 s ad timer; it is built without an intent.
		ConfigApp.showad = 1;
		ContentActivity player = Robolectric.buildActivity(ContentActivity.class).setup().get();
		player.onBackPressed();
		assertTrue(player.isFinishing());
		assertEquals(R.anim.left_in, shadowOf(player).getPendingTransitionEnterAnimationResourceId());
	}
}
