package com.app.lakshmiamritwani;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Interstitial listener that shows the ad as soon as it loads, rather than keeping it for later.
 */
public class FullAdListener extends AdListener {
    Context mContext;
    public FullAdListener(Context context){
        mContext = context;

    }
    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        if (ConfigApp.interstitialAd != null) {
            ConfigApp.interstitialAd.show();
            // Cleared after showing, so a repeated onAdLoaded finds null and does nothing.
            ConfigApp.interstitialAd = null;
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        ConfigApp.interstitialAd = null;
        switch (errorCode) {
            default:
                // Steps showad back by one, which flips the even/odd parity that openActionView
                // checks before showing an interstitial.
                ConfigApp.showad--;
                ConfigApp.isAdMobFailed = true;
                // StartApp full-page fallback. It loads only when no ad is ready yet.
                if(ConfigApp.startAppAdInner != null && !ConfigApp.startAppAdInner.isReady()) {
                    ConfigApp.startAppAdInner.loadAd(StartAppAd.AdMode.FULLPAGE);
                }
        }

    }

    @Override
    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
        ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Full Page Ad").setAction("Ad Open").setLabel("Inner Full Page" ).build());
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when when the interstitial ad is closed.
        ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Full Page Ad").setAction("Ad Close").setLabel("Inner Full Page").build());
    }
}
