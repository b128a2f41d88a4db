// Stand-in for the Gocpa SDK's GocpaUtil (settings of the Gocpa conversion tracker): each call prints
// one line and is kept in calls for tests; GocpaTracker's reports name the app id set here.
package com.gocpa.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GocpaUtil {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	static String appId;

	public static void setAppId(String id) {
		appId = id;
		record("GocpaUtil setAppId " + id);
	}

	public static void setAdvertiserId(String id) {
		record("GocpaUtil setAdvertiserId " + id);
	}

	public static void setReferral(boolean referral) {
		record("GocpaUtil setReferral " + referral);
	}

	static void record(String line) {
		System.out.println(line);
		calls.add(line);
	}
}
