// Stand-in for the StartApp ad SDK's full-page ad (not served by any registry). There is no ad
// network here: a load brings nothing, so the ad is never ready and shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public enum AdMode {
		FULLPAGE
	}

	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	/**
	 * Only logs; the real SDK fetches an ad from its network.
	 */
	public void loadAd(AdMode mode) {
		Log.d("StartApp", mode + " ad requested: no ad network");
	}

	public boolean isReady() {
		return false;
	}

	public boolean showAd() {
		return false;
	}
}
