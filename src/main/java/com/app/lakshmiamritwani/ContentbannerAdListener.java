package com.app.lakshmiamritwani;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Banner listener for ContentActivity. Every callback writes to ContentActivity's static views, so
 * those must be assigned before the banner starts loading.
 */
public class ContentbannerAdListener extends AdListener {

    private Context mContext;

    public ContentbannerAdListener(Context context){
        this.mContext = context;
    }

    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        ContentActivity.mAdView.setVisibility(View.VISIBLE);
    }

    public void onAdFailedToLoad(int errorCode) {

        // Every error code falls through to default, so any failure swaps in the StartApp banner.
        switch (errorCode) {
            default:
                // Hide the AdMob banner and show the StartApp banner instead
                ContentActivity.mAdView.setVisibility(View.GONE);
                // The parent is null, so the layout root's own layout params are not applied.
                View appView = LayoutInflater.from(mContext).inflate(R.layout.startapp_banner, null,false);
                // Only the first failed load appends the banner to adview_rel.
                if (ContentActivity.adview_rel.findViewById(R.id.startapp_banner) == null) {
                    ContentActivity.adview_rel.addView(appView);
                }
                break;
        }
    }

    public void onAdOpened() {
        ContentActivity.mAdView.setVisibility(View.VISIBLE);
        // Code to be executed when the ad is displayed.
        ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Banner Ad").setAction("Ad Open").setLabel("Inner Banner").build());
    }

    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    public void onAdClosed() {
        // Code to be executed when the ad is closed.
        ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Banner Ad").setAction("Ad Close").setLabel("Inner Banner").build());
    }
}
