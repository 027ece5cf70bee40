package com.app.lakshmiamritwani;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Splash screen. A background thread waits about a second, then opens MainActivity.
 */
public class SplashActivity extends Activity {

	//Holds the time for which you want the splash screen to be displayed
	protected int _splashTime = 1000; // imagesplash display time
	/**
	 * While true, the loop keeps counting. Once false, the loop exits at its next check.
	 */
	protected boolean _active = true;
	
	//onCreate call the method by default, here we are creating the splash image
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Get tracker.
		Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		// Set screen name.
		// Where path is a String representing the screen name.
		t.setScreenName("Splash");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().setNewSession().build());

		SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
		// Defaults to true, so it is true only until this first launch writes false.
		Boolean isFirstCount = prefs.getBoolean("FirstCount", true);

		if(isFirstCount){
			prefs.edit().putBoolean("FirstCount", false).commit();
		}

		// Polls in 100 ms steps. With _splashTime at 1000, that is ten sleeps. waited advances
		// only while _active is true.
		Thread splashThread = new Thread() {
		@Override
		public void run() {
			try {
				int waited = 0;
				// Splash screen pause time
				while (_active && waited < _splashTime) {
					sleep(100);
					if (_active) {
						waited += 100;
					}
				}
			} catch (InterruptedException e) {
				// do nothing
			} finally {
				
				// In finally, so MainActivity still starts if the sleep is interrupted.
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				
				// Finishing removes the splash from the back stack.
				finish();
			}
		}
	};
		splashThread.start();
	}

	// Back is ignored while the splash screen is shown
	@Override
	public void onBackPressed() {
		
	}

	/**
	 * On API 19 and above, makes the status bar translucent and sizes statusBar to cover it plus
	 * the action bar, in the given colour. For example, 63 px + 147 px gives 210 px.
	 */
	public void setStatusBarColor(View statusBar,int color){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			Window w = getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//status icon color
			int actionbarHeight = getActionBarHeight();
			int statusbarHeight = getStatusBarHeight();
			statusBar.getLayoutParams().height =
					actionbarHeight + statusbarHeight;
			statusBar.setBackgroundColor(color);
		}
	}

	public int getActionBarHeight() {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// Returns 0 if the theme does not resolve actionBarSize.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

	public int getStatusBarHeight() {
		int result = 0;
		// Returns 0 if the platform has no such dimension.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
