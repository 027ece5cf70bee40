/*
 * Robolectric tests of ContentActivity's audio player. Setup tells ShadowMediaPlayer the track's
 * length, opens the player through the home menu's intent with showad at 1, and then moves the
 * main looper's clock with idleFor to move playback forward. The tests check play, pause and
 * resume, the seek bar and timer texts, seeking by touch, the end of the track, pausing for phone
 * calls, the Utilities time conversions and the screen-metric helpers.
 */
package com.app.lakshmiamritwani;

import static com.app.lakshmiamritwani.HomeMenuTest.lastHit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * 125000 ms is 2 min 5 s, which the total-duration text shows as "2:05".
	 */
	static final int LENGTH = 125000;

	private ActivityController<ContentActivity> controller;
	private ContentActivity player;

	@Before
	public void openPlayer() {
		// The host's part: Robolectric decodes no audio, so it is told the track's length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.app.lakshmiamritwani/"
				+ R.raw.shri_lakshmi_amritwani), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
		// The player is opened through the menu's tap, so it gets the same intent extras as in the
		// app.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageView_amratwani).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Odd: the screen schedules no full-page ad, so no 5 s timer outlives the test.
		ConfigApp.showad = 1;
		controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
		player = controller.get();
		// idle(0) runs only work due now, without moving the clock.
		idle(0);
	}

	private static void idle(int seconds) {
		// Moves the main looper's virtual clock. The player's periodic updates and
		// ShadowMediaPlayer's position both follow that clock, so playback advances without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private int image() {
		// Gives the resource id the play button's drawable was made from, to compare with
		// R.drawable.play or R.drawable.pause.
		return shadowOf(player.imageView_play.getDrawable()).getCreatedFromResId();
	}

	private SeekBar bar() {
		return player.findViewById(R.id.seekBar1);
	}

	@Test
	public void playPauseResumeFollowAndEndTheTrack() {
		assertEquals(View.GONE, ContentActivity.mAdView.getVisibility());
		assertTrue(ContentActivity.adview_rel.getChildAt(1).isShown());

		player.imageView_play.performClick();
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, image());
		assertTrue(lastHit().contains("&ec=Play, &ea=" + R.raw.shri_lakshmi_amritwani));
		idle(31);
		// Worked: about 30 s into 125 s gives 30 × 100 / 125 = 24 (integer), while the clock text
		// shows "0:30".
		assertEquals(24, bar().getProgress());
		assertEquals("0:30", player.textView_current_duration.getText().toString());
		assertEquals("2:05", player.textView_total_duration.getText().toString());

		player.imageView_play.performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, image());
		// While paused, 10 s of looper time must leave the current-time text unchanged.
		idle(10);
		assertEquals("0:30", player.textView_current_duration.getText().toString());
		player.imageView_play.performClick();
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, image());

		SeekBar bar = bar();
		// The x position is the middle of the bar's track, inside its left and right padding, so
		// the touch sets progress to 50.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		// Lets the seek that the touch triggered run before the position is read.
		idle(0);
		// Expects 125000 / 100 × 50 = 62500, with the length divided by 100 before multiplying.
		assertEquals(LENGTH / 100 * 50, player.mediaPlayer.getCurrentPosition());

		// Seventy more seconds from 62.5 s pass the 125 s end, so completion releases the player
		// (null), shows the play icon and resets the bar to 0.
		idle(70);
		assertNull(player.mediaPlayer);
		assertEquals(R.drawable.play, image());
		assertEquals(0, bar.getProgress());
	}

	@Test
	public void bannerListenerShowsTheBannerAndCountsItsEvents() {
		HomeMenuTest.assertBannerCallbacks(new ContentbannerAdListener(player), ContentActivity.mAdView, "Inner Banner");
	}

	@Test
	public void callsPauseTheTrackAndIdleResumesOnlyTheirPause() {
		TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
		player.imageView_play.performClick();
		// ShadowTelephonyManager.setCallState notifies the listeners registered for call state, as
		// a real call would.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player.mediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player.mediaPlayer.isPlaying());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(player.mediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player.mediaPlayer.isPlaying());

		// A track the user paused before the call must stay paused when the call ends.
		player.imageView_play.performClick();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(player.mediaPlayer.isPlaying());

		controller.destroy();
		// getListenersForFlags is called by reflection because it is not public on the shadow.
		// After destroy, no call-state listener may remain.
		Iterable<?> listening = ReflectionHelpers.callInstanceMethod(shadowOf(phone), "getListenersForFlags",
				ReflectionHelpers.ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
		assertFalse(listening.iterator().hasNext());
	}

	@Test
	public void helpersGiveWhatTheirCodeComputes() {
		Utilities util = new Utilities();
		// 3725000 ms is 1 h 2 min 5 s, so hours and minutes are not zero-padded but seconds are.
		assertEquals("1:2:05", util.milliSecondsToTimer(3725000));
		assertEquals("1:05", util.milliSecondsToTimer(65000));
		assertEquals("10:10", util.milliSecondsToTimer(610000));
		// 4999 ms and 10000 ms count as 4 s and 10 s, so 4 / 10 gives 40, not 49.
		assertEquals(40, util.getProgressPercentage(4999, 10000));
		// Worked: 125400 ms truncates to 125 s; 50 % of that is 62.5 s, which truncates to 62 s,
		// giving 62000 ms.
		assertEquals(62000, util.progressToTimer(50, 125400));

		// Under Robolectric's default display: 320 px wide at density 1.
		assertEquals(320, ContentActivity.getWidth(player));
		assertEquals(1f, ContentActivity.getPPI(player), 0);
		player.playSong(1);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, image());

		// create() alone is enough to read the metric helpers.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		assertEquals(56, splash.getActionBarHeight());
		assertEquals(24, splash.getStatusBarHeight());
		View strip = new View(splash);
		strip.setLayoutParams(new android.view.ViewGroup.LayoutParams(10, 10));
		splash.setStatusBarColor(strip, 0xff123456);
		// The strip's height is set to 80 = 56 (action bar) + 24 (status bar), the two values
		// asserted above.
		assertEquals(80, strip.getLayoutParams().height);
		assertEquals(0xff123456, ((android.graphics.drawable.ColorDrawable) strip.getBackground()).getColor());
	}
}
