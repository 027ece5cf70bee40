// Stand-in for Google Analytics for Android's tracker (not served). No analytics server can be
// reached, so each hit is completed with the tracking id and screen name, then logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only logs the hit; the real tracker dispatches it to Google Analytics.
	 */
	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>();
		hit.put("&tid", trackingId);
		if (screenName != null) {
			hit.put("&cd", screenName);
		}
		hit.putAll(params);
		Log.i("Analytics", "hit " + hit);
	}
}
