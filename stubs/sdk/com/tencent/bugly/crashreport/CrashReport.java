// Stand-in for the Bugly crash-report SDK's CrashReport: each call prints one line and is kept in calls
// for tests; nothing is sent anywhere. The two test crashes throw a RuntimeException (no native crash).
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReport {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void initCrashReport(Context context) {
		record("initCrashReport");
	}

	public static void initCrashReport(Context context, String appId, boolean debug) {
		record("initCrashReport " + appId + " " + debug);
	}

	public static void putUserData(Context context, String key, String value) {
		record("putUserData " + key + " " + value);
	}

	public static void testJavaCrash() {
		record("testJavaCrash");
		throw new RuntimeException("CrashReport testJavaCrash");
	}

	public static void testNativeCrash() {
		record("testNativeCrash");
		throw new RuntimeException("CrashReport testNativeCrash");
	}

	private static void record(String call) {
		String line = "CrashReport " + call;
		System.out.println(line);
		calls.add(line);
	}
}
