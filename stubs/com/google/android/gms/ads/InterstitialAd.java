// Stand-in for the Google Mobile Ads SDK's interstitial (not served by any registry). There is no
// ad network here: every load fails as it does offline, nothing is ever loaded and show() shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final AdRequest.AdListenerHolder holder = new AdRequest.AdListenerHolder();
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.fail("interstitial " + adUnitId, holder);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
