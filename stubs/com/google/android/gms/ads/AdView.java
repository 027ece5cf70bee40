// Stand-in for the Google Mobile Ads SDK's banner (not served by any registry). There is no ad
// network here: every load fails as it does offline, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private final AdRequest.AdListenerHolder holder = new AdRequest.AdListenerHolder();

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Unlike the real AdView, never calls onAdLoaded.
		AdRequest.fail("banner", holder);
	}
}
