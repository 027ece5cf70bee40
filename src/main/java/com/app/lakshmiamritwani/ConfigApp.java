/*
 * Static fields shared across screens and ad listeners: the bundled audio list, the ad objects,
 * the interstitial counter showad and a Tracker.
 */
package com.app.lakshmiamritwani;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class ConfigApp {
	
	static int[] ringtoneArray = {R.raw.shri_lakshmi_amritwani};
	
	
	static InterstitialAd interstitialAd;
	static boolean isAdMobFailed;
	
	static int showad = 0;

	static Tracker t1;

	public static StartAppAd startAppAdInner;
}
