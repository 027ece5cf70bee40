/*
 * Plays one bundled audio track with a play/pause button and a seek bar, alongside the same banner
 * and delayed full-page ad logic as AartiActivity. A null mediaPlayer means no track is loaded:
 * the first tap calls play, later taps pause or resume, and completion releases the player back to
 * null. The runnable r drives a once-a-second loop through updateSeekProgress that moves the bar
 * and the time labels. PhoneStateChangeListener pauses playback during a call and resumes it when
 * the line goes idle, using isCall to tell a call pause from a user pause.
 */
package com.app.lakshmiamritwani;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class ContentActivity extends AppCompatActivity implements
		View.OnTouchListener, MediaPlayer.OnBufferingUpdateListener {
	MediaPlayer mediaPlayer;
	ImageView imageView_play;
	boolean isPlay;
	TextView textView_total_duration, textView_current_duration;
	private SeekBar songProgressBar;
	private int lengthOfAudio;
	private final Handler handler = new Handler();
	Utilities util;
	boolean isSettingOpen;
	/**
	 * Each run calls updateSeekProgress, which posts r again after 1000 ms, so the loop keeps
	 * itself alive until handler.removeCallbacks(r) stops it.
	 */
	private final Runnable r = new Runnable() {
		public void run() {
			updateSeekProgress();
		}
	};
	/**
	 * Multiplied by screen density in onCreate. At density 2, 212×318 becomes 424×636.
	 */
	int width = 212;
	int height = 318;
	static AdView mAdView;
	Boolean isPause = false;
	public static RelativeLayout adview_rel;
	/**
	 * Kept so onDestroy can unregister the same listener instance.
	 */
	PhoneStateChangeListener pscl;
	Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		util = new Utilities();
		isSettingOpen = false;
		// Scales width and height from dp to pixels by the display density.
		float ppi = getPPI(ContentActivity.this);
		width = (int) (width * ppi);
		height = (int) (height * ppi);
		adview_rel=(RelativeLayout)findViewById(R.id.adview_rel);
		mAdView = (AdView) findViewById(R.id.adview);
		mAdView.setAdListener(new ContentbannerAdListener(this));
		mAdView.loadAd(new AdRequest.Builder().build());
		AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
		Tracker mTracker = application
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		mTracker.setScreenName("ContentActivity");

		mTracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
		if(ConfigApp.startAppAdInner==null){
			ConfigApp.startAppAdInner=new StartAppAd(ContentActivity.this);
		}
		// Uses the same even/odd rule on ConfigApp.showad as AartiActivity: an even count
		// schedules the ad, every creation increments, and an ad that cannot be shown decrements.
		if (ConfigApp.showad % 2 == 0) {
			TimerTask tt = new TimerTask() {

				@Override
				public void run() {
					ContentActivity.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if (ConfigApp.startAppAdInner != null && !isPause) {
								if (ConfigApp.startAppAdInner.isReady()) {
									ConfigApp.startAppAdInner.showAd();
									ConfigApp.startAppAdInner.loadAd(StartAppAd.AdMode.FULLPAGE);
								} else {
									ConfigApp.showad--;
								}
							} else {
								ConfigApp.showad--;
							}
						}
					});
					// One-shot: the timer's thread ends once the task has run.
					timer.cancel();
				}
			};
			timer = new Timer();
			timer.schedule(tt, 5000);
		}
		ConfigApp.showad++;
		pscl = new PhoneStateChangeListener();
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Registers for call-state changes; onDestroy switches this off with LISTEN_NONE.
		tm.listen(pscl, PhoneStateListener.LISTEN_CALL_STATE);
		imageView_play = (ImageView) findViewById(R.id.imageView_play);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF1948")));
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		SpannableString s = new SpannableString(getResources().getString(R.string.amartvani));
		s.setSpan(new TypefaceSpan1(this, "APARAJB.TTF"), 0, s.length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar.setTitle(s);
		textView_current_duration = (TextView) findViewById(R.id.textView_current_duration);
		textView_total_duration = (TextView) findViewById(R.id.textView_total_duration);
		// Fixed label shown before playback; the first progress tick while playing overwrites it
		// with the player's own duration.
		textView_total_duration.setText("49:02");
		songProgressBar = (SeekBar) findViewById(R.id.seekBar1);
		
		// Seeking happens through onTouch, not through a change listener.
		songProgressBar.setOnTouchListener(this);
		imageView_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The first tap loads entry 0 of ConfigApp.ringtoneArray; later taps toggle pause
				// and start on the existing player and swap the icon to match.
				if (mediaPlayer == null) {
					play(ConfigApp.ringtoneArray[0]);
					imageView_play.setImageResource(R.drawable.pause);

				} else {
					if (mediaPlayer.isPlaying()) {
						imageView_play.setImageResource(R.drawable.play);
						mediaPlayer.pause();
					} else {
						imageView_play.setImageResource(R.drawable.pause);
						mediaPlayer.start();
					}
				}
			}
		});
	}

	

	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(pscl, PhoneStateListener.LISTEN_NONE);
		// Stops and frees the player and cancels pending ticks; when no player exists, only the
		// phone listener is removed.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			handler.removeCallbacks(r);
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		isPause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void updateSeekProgress() {
		// The bar's range is 0–100: at 1471000 ms of a 2942000 ms track, 1471000 / 2942000 × 100
		// gives 50. Nothing updates while paused or with no player.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			int progress = (int) ((float) mediaPlayer.getCurrentPosition()
					/ lengthOfAudio * 100);
			songProgressBar.setProgress(progress);
			long mCurrentPosition = mediaPlayer.getCurrentPosition();
			textView_current_duration.setText("" + util.milliSecondsToTimer(mCurrentPosition));
			textView_total_duration.setText("" + util.milliSecondsToTimer(mediaPlayer.getDuration()));
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
		// Posted on every call, playing or not, so ticks continue through pauses until
		// removeCallbacks.
		handler.postDelayed(r, 1000);
	}

	public static int getWidth(Context mContext) {
		int screenWidth;
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Display.getSize is only used above API 11
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
		} else {
			screenWidth = display.getWidth();
		}
		return screenWidth;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	

	public static float getPPI(Activity act) {
		// Returns the density factor, e.g. 2.0 where 1 dp is 2 pixels.
		float ppi = act.getResources().getDisplayMetrics().density;
		return ppi;
	}

	/**
	 * True only after a call paused a playing track, so the idle state resumes that track and
	 * leaves a user pause alone.
	 */
	Boolean isCall = false;

	public void playSong(int songIndex) {
		handler.removeCallbacks(r);
		// songIndex is 1-based: 1 maps to ringtoneArray[0], the only entry, so any other value is
		// out of range.
		play(ConfigApp.ringtoneArray[songIndex - 1]);
		imageView_play.setImageResource(R.drawable.pause);
	}

	/**
	 * Logs the resource id, releases any previous player, then starts a new one.
	 * updateSeekProgress runs while mediaPlayer is still null, so that call updates nothing and
	 * only schedules the first tick one second later.
	 */
	public void play(int resId) {
		AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
		Tracker t = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
				.setCategory("Play")
				.setAction(""+resId)
				.build());
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		updateSeekProgress();
		// MediaPlayer.create returns an already prepared player, so start can follow directly.
		mediaPlayer = MediaPlayer.create(this, resId);
		mediaPlayer.start();
		// Duration in milliseconds, cached for the progress and seek math.
		lengthOfAudio = mediaPlayer.getDuration();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				handler.removeCallbacks(r);
				imageView_play.setImageResource(R.drawable.play);
				songProgressBar.setProgress(0);
				songProgressBar.setMax(100);
			}
		});
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		songProgressBar.setSecondaryProgress(percent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			SeekBar sb = (SeekBar) v;
			int progressToSet = sb.getProgress();
			// Maps the bar's 0–100 value to milliseconds: a 2942000 ms track gives 29420 per step,
			// so 25 seeks to 735500. Returning false lets the SeekBar handle the touch too.
			mediaPlayer.seekTo((lengthOfAudio / 100) * progressToSet);

		}
		return false;
	}

	private class PhoneStateChangeListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Ringing and off-hook both pause a playing track and set isCall. Idle resumes only
			// when isCall is set and the track is not already playing.
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					isCall = true;
					mediaPlayer.pause();
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
					if (isCall) {
						mediaPlayer.start();
						isCall = false;
					}
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					isCall = true;
					mediaPlayer.pause();
				}
				break;
			}
		}
	}

	static class ViewHolder {
		ImageView iconImageview;
		TextView name;
	}
}
