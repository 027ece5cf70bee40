// Stand-in for the Google Mobile Ads SDK (not served by any registry): a request carries nothing,
// as there is no ad network to ask. The error codes are those a failed load reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** Logs the request and reports, on the main thread, the network error an offline device gets. */
	static void fail(String what, final AdListenerHolder holder) {
		Log.d("Ads", what + " requested: no ad network");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (holder.listener != null) {
					holder.listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	/** Whatever an ad reports to: the listener set when the answer comes counts. */
	static class AdListenerHolder {
		AdListener listener;
	}

	public static class Builder {
		/**
		 * In this stub the builder builds an empty request; the real one also takes settings such
		 * as keywords and test devices.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
