// Stand-in for Google Analytics for Android (play-services-analytics-impl, which holds it, is not
// served): makes trackers from a tracking id, given or read from a tracker xml resource.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context);
		}
		return instance;
	}

	/** Reads the tracking id from the xml's <string name="ga_trackingId">. */
	public Tracker newTracker(int configResId) {
		XmlResourceParser parser = context.getResources().getXml(configResId);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only this setting is read; the real SDK also applies other tracker xml settings
				// such as ga_anonymizeIp.
				if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return new Tracker(parser.nextText());
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("unreadable tracker xml " + configResId, e);
		} finally {
			parser.close();
		}
		throw new IllegalArgumentException("no ga_trackingId in tracker xml " + configResId);
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
