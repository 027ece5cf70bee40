// Stand-in for Google Analytics for Android's hit builders (not served): each builds the
// parameters of one hit from what the caller sets.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

	static class HitBuilder {
		final Map<String, String> params = new LinkedHashMap<String, String>();

		HitBuilder(String type) {
			params.put("&t", type);
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(params);
		}
	}

	public static class AppViewBuilder extends HitBuilder {
		public AppViewBuilder() {
			super("screenview");
		}

		public AppViewBuilder setNewSession() {
			params.put("&sc", "start");
			return this;
		}
	}

	public static class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			params.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			params.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			params.put("&el", label);
			return this;
		}
	}
}
