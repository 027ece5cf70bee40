/*
 * Shows one text resource chosen by the launching intent's "Pos" extra, titles the screen with the
 * "content_name" extra, and offers zoom, targeted send and general share actions from the menu.
 * Each creation loads a banner through AartiAdListener, which reaches the static mAdView and
 * adview_rel, and may schedule one full-page StartApp ad five seconds later. Whether that ad is
 * scheduled depends on ConfigApp.showad, a counter shared with ContentActivity. isPause, kept by
 * onPause and onResume, blocks the ad while the screen is in the background.
 */
package com.app.lakshmiamritwani;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Timer;
import java.util.TimerTask;

public class AartiActivity extends AppCompatActivity {
	TextView textView_aarti;
	/**
	 * Index from the "Pos" extra, 0 when absent; it names the text resource and is the analytics
	 * label for the send action.
	 */
	int selectPos=0;
	/**
	 * Text size in sp; it starts at 15, the first step of the zoom cycle.
	 */
	float zoomsize=15;
	String strTest;
	String content_name;
	/**
	 * Static so AartiAdListener can show or hide the banner and add its fallback into adview_rel
	 * without a reference to this activity.
	 */
	static AdView mAdView;
	Boolean isPause = false;
	String file;
	public static RelativeLayout adview_rel;
	Timer timer;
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aarti);
		// One StartAppAd lives in ConfigApp, created by whichever screen gets here first and then
		// reused.
		if(ConfigApp.startAppAdInner==null){
			ConfigApp.startAppAdInner=new StartAppAd(AartiActivity.this);
		}
		// The ad is scheduled only when showad is even, and the increment below runs on every
		// creation. From 0 the ad is scheduled and showad becomes 1, so the next screen skips it
		// and moves showad to 2. If the ad could not be shown, the task decrements showad, so the
		// next creation schedules again.
		if (ConfigApp.showad % 2 == 0) {
			TimerTask tt = new TimerTask() {

				@Override
				public void run() {
					AartiActivity.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Runs on the UI thread. A missing ad, an ad that is not ready or a
							// paused screen each undo the increment.
							if (ConfigApp.startAppAdInner != null && !isPause) {
								if (ConfigApp.startAppAdInner.isReady()) {
									ConfigApp.startAppAdInner.showAd();
									// Requests the next full-page ad right after showing one, so
									// isReady can be true next time.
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
		adview_rel=(RelativeLayout)findViewById(R.id.adview_rel);
		
		mAdView = (AdView) findViewById(R.id.adview);
		mAdView.setAdListener(new AartiAdListener(this));
		mAdView.loadAd(new AdRequest.Builder().build());
		AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
		Tracker mTracker = application
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		mTracker.setScreenName("AartiActivity");

		mTracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF1948")));
		actionBar.setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		selectPos = intent.getIntExtra("Pos", 0);
		 content_name = intent.getStringExtra("content_name");
	    SpannableString s = new SpannableString(content_name);
	    s.setSpan(new TypefaceSpan1(this, "APARAJB.TTF"), 0, s.length(),
	                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar.setTitle(s);
		textView_aarti = (TextView) findViewById(R.id.textView_aarti);
		// Builds the resource name from selectPos: Pos 3 looks up the string "lakshmi3". When no
		// such string exists, getIdentifier gives 0 and getString throws.
		int resId = getResources().getIdentifier("lakshmi" + selectPos,
				"string", getPackageName());
		strTest = getResources().getString(resId);
		textView_aarti.setText(strTest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.msg_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_zoom) {
			// Cycles 15 → 17 → 19 → 15 on each tap; setTextSize takes the value in sp.
			if (zoomsize == 15) {
				zoomsize = 17;
			} else if (zoomsize == 17) {
				zoomsize = 19;
			} else if (zoomsize == 19) {
				zoomsize = 15;
			}
			textView_aarti.setTextSize(zoomsize);
		}
		if (id == R.id.action_whatsapp) {
			// Caps the sent excerpt at 1400 characters: a 3000-character text sends its first
			// 1400, and a 500-character text is sent whole.
			int limitSpCharachter = 1400;
			int lengthSpCharachter = strTest.length();
			if (lengthSpCharachter > limitSpCharachter) {
				lengthSpCharachter = limitSpCharachter;
			}
			String message = strTest.substring(0, lengthSpCharachter);
			String text = getResources().getString(R.string.lakshami)
					+ " "
					+ content_name
					+ "\n\n"
					+ message
					+ "... \n\n https://play.google.com/store/apps/details?id="
					+ this.getApplicationContext().getPackageName()
					+ " \n";
			Intent waIntent = new Intent();
			waIntent.setAction(Intent.ACTION_SEND);
			waIntent.putExtra(Intent.EXTRA_TEXT, text);
			waIntent.setType("text/plain");
			// Restricts the intent to one package; when that package is absent, startActivity
			// throws ActivityNotFoundException, which the catch turns into a toast.
			waIntent.setPackage("com.whatsapp");
			try {
				startActivity(waIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Whatsapp have not been installed.",
						Toast.LENGTH_LONG).show();
			}
			AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
			Tracker t = application
					.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
			t.send(new HitBuilders.EventBuilder()
					.setCategory("SendMsg")
					.setAction("Click")
					.setLabel(selectPos + "")
					.build());

			return true;
		}
		// Sends the whole text, not an excerpt, through the system chooser so the user picks the
		// target app.
		if (id == R.id.action_share) {
			String text = getResources().getString(R.string.lakshami)
					+ " "
					+ content_name
					+ "\n\n"
					+ strTest
					+ "... \n\n https://play.google.com/store/apps/details?id="
					+ this.getApplicationContext().getPackageName()
					+ " \n";
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, text);
			startActivity(Intent.createChooser(share, "Choose one"));
			AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
			Tracker t = application
					.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
			t.send(new HitBuilders.EventBuilder()
					.setCategory("Share")
					.setAction("Click")
					.setLabel("Lakshami - " +content_name)
					.build());
			return true;
		}
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// The zoom branch does not return, so a zoom tap also ends here with the superclass
		// result.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the left-in, right-out pair as the screen closes; the home button also gets here.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
