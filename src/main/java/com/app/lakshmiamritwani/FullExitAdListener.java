package com.app.lakshmiamritwani;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Unlike FullAdListener, a loaded ad is not shown here. A failure also leaves showad and
 * interstitialAd untouched.
 */
public class FullExitAdListener extends AdListener {
    Context mContext;
    public FullExitAdListener(Context context){
        mContext = context;
    }
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        switch (errorCode) {
            default:
                ConfigApp.isAdMobFailed = true;
                // Same StartApp fallback as FullAdListener. An ad that is already ready is not
                // reloaded.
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
        ConfigApp.t1.send(new HitBuilders.EventBuilder().setCategory("Full Page Ad").setAction("Ad Close").setLabel("Inner Full Page").build());
    }
}
