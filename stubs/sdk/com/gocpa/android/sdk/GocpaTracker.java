// Stand-in for the Gocpa SDK's GocpaTracker (conversion events): each report prints one line, naming
// the app id set through GocpaUtil, and is kept in GocpaUtil.calls for tests.
package com.gocpa.android.sdk;

import android.content.Context;

public class GocpaTracker {
	private static final GocpaTracker instance = new GocpaTracker();

	public static GocpaTracker getInstance(Context context) {
		return instance;
	}

	public void reportEvent(String event) {
		GocpaUtil.record("GocpaTracker reportEvent " + GocpaUtil.appId + " " + event);
	}

	public void reportEvent(String event, float value, String currency) {
		GocpaUtil.record("GocpaTracker reportEvent " + GocpaUtil.appId + " " + event + " " + value + " " + currency);
	}
}
