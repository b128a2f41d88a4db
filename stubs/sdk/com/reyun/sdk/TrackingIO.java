// Stand-in for the TrackingIO (Reyun) attribution SDK: each call prints one line and is kept in calls
// for tests; nothing is sent anywhere. exitSdk is safe without a prior init.
package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackingIO {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		record("initWithKeyAndChannelId " + appKey + " " + channelId);
	}

	public static void exitSdk() {
		record("exitSdk");
	}

	private static void record(String call) {
		String line = "TrackingIO " + call;
		System.out.println(line);
		calls.add(line);
	}
}
