// Stand-in for the StartApp ad SDK (not served by any registry): there is no ad network to set up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	/**
	 * Only logs, unlike the real initialisation.
	 */
	public static void init(Context context, String appId, boolean returnAds) {
		Log.d("StartApp", "init " + appId + ": no ad network");
	}
}
