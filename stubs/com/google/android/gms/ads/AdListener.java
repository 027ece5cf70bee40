// Stand-in for the Google Mobile Ads SDK (not served by any registry): the callbacks that a banner
// or an interstitial reports to. Each does nothing unless a listener overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
