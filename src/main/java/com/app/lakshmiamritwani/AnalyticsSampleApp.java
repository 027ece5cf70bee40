/*
 * Application class that hands out Google Analytics trackers, creating each on first request and
 * caching it in mTrackers so later calls get the same instance.
 */
package com.app.lakshmiamritwani;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsSampleApp extends Application {
  private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
  
  public static int GENERAL_TRACKER = 0;

  public enum TrackerName {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
   
  }

  HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

  /**
   * Synchronized so two first requests cannot both create a tracker. APP_TRACKER and
   * ECOMMERCE_TRACKER come from XML configs and GLOBAL_TRACKER from PROPERTY_ID; the else branch
   * takes every remaining name.
   */
  synchronized public Tracker getTracker(TrackerName trackerId) {
    if (!mTrackers.containsKey(trackerId)) {

      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      Tracker t;
      if (trackerId == TrackerName.APP_TRACKER) {
          t = analytics.newTracker(R.xml.app_tracker);
          mTrackers.put(trackerId, t);

      } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
          t = analytics.newTracker(PROPERTY_ID);
          mTrackers.put(trackerId, t);
      } else {
          t = analytics.newTracker(R.xml.ecommerce_tracker);
          mTrackers.put(trackerId, t);
      }
  }
  return mTrackers.get(trackerId);
  }

@Override
protected void attachBaseContext(Context base) {
    // MultiDex.install runs right after the base context is attached, before other app code loads
    // classes.
    super.attachBaseContext(base);
    MultiDex.install(this);
}
}
