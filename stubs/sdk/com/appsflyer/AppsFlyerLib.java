// Stand-in for the AppsFlyer SDK's AppsFlyerLib (install attribution and in-app events): each call
// prints one line and is kept in calls for tests; nothing is sent anywhere.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void startTracking(Application application, String devKey) {
		record("startTracking " + devKey);
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		record("trackEvent " + eventName + " " + eventValues);
	}

	public void setCurrencyCode(String currencyCode) {
		record("setCurrencyCode " + currencyCode);
	}

	public void setCustomerUserId(String id) {
		record("setCustomerUserId " + id);
	}

	private static void record(String call) {
		String line = "AppsFlyerLib " + call;
		System.out.println(line);
		calls.add(line);
	}
}
