package com.app.lakshmiamritwani;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Banner listener for AartiActivity. It reaches the banner and its container through that
 * activity's static fields, so it acts on the most recently created instance.
 */
public class AartiAdListener extends AdListener {

	private Context mContext;

	/**
	 * Creates a listener that shows a fallback banner when the ad fails to load
	 * 
	 * @param context
	 *            the context
	 */
	public AartiAdListener(final Context context) {
		this.mContext = context;
	}

	/**
	 * Called when the ad is loaded successfully
	 */
	@Override
	public void onAdLoaded() {
		// Display Banner
		AartiActivity.mAdView.setVisibility(View.VISIBLE);
	}

	/**
	 * Called when there is an error loading the ad
	 */
	@Override
	public void onAdFailedToLoad(final int loadAdError) {

		// Every error is handled the same way
		switch (loadAdError) {
		// Every listed code falls through to default, so all failures are handled alike.
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
		case AdRequest.ERROR_CODE_NO_FILL:
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
		default:
			// Hide the AdMob banner
			AartiActivity.mAdView.setVisibility(View.GONE);

			// Inflate your custom banner layout
			final LayoutInflater inflater = LayoutInflater.from(mContext);
			// Null parent with attachToRoot false gives a detached view for adview_rel. Only the
			// first failed load adds it.
			final View customBannerLayout = inflater.inflate(
					R.layout.startapp_banner, null, false);

			// Add the custom banner layout into a parent layout
			if (AartiActivity.adview_rel.findViewById(R.id.startapp_banner) == null) {
				AartiActivity.adview_rel.addView(customBannerLayout);
			}
			break;
		}
	}

	/**
	 * Called when a view is clicked and about to launch Overlay
	 */
	@Override
	public void onAdOpened() {
		AartiActivity.mAdView.setVisibility(View.VISIBLE);
		// Events go to the shared ConfigApp.t1 tracker. The "Inner Banner" label separates them
		// from the home banner's events.
		ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Banner Ad")
	              .setAction("Ad Open")
	              .setLabel("Inner Banner")
	              .build());
	}

	/**
	 * Called when user exits Overlay and returns to the app
	 */
	@Override
	public void onAdClosed() {
		ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Banner Ad")
	              .setAction("Ad Close")
	              .setLabel("Inner Banner")
	              .build());
	}

	@Override
	public void onAdLeftApplication() {
	}
}
