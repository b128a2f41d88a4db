/*
 * Calls MainActivity's methods directly on activities that Robolectric builds, without the host,
 * to pin the rules behind its device, notification and tracker jobs. start builds and creates an
 * activity, then runs the main looper so work posted during creation has finished. The static
 * appconfig, roleinfo_data and the trackers' call lists outlive each activity, so reset clears
 * them before and after every test.
 */
package com.beldelin.nogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.gocpa.android.sdk.GocpaUtil;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.reyun.sdk.TrackingIO;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The rules MainActivity's device, notification and tracker jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The static call lists of all trackers, so reset and emptyKeysSendNothing handle them
	 * together.
	 */
	private final List<List<String>> trackers = Arrays.asList(AppsFlyerLib.calls, AdWordsConversionReporter.calls,
			AdWordsRemarketingReporter.calls, TrackingIO.calls, GocpaUtil.calls, CrashReport.calls);

	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		// Runs tasks posted during create before the test reads anything.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Runs before and after each test, so no static state passes between tests in either
	 * direction.
	 */
	@Before
	@After
	public void reset() {
		MainActivity.appconfig.clear();
		MainActivity.roleinfo_data.clear();
		for (List<String> calls : trackers)
			calls.clear();
	}

	@Test
	public void batteryPercentage() {
		MainActivity activity = start();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 3));
		shadowOf(Looper.getMainLooper()).idle();
		// Level 1 of scale 3 is 33 percent under integer division.
		assertEquals(33, activity.GetBattery());
		// With no scale extra, the level comes back unchanged: 37.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(37, activity.GetBattery());
	}

	@Test
	public void netTypes() {
		MainActivity activity = start();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile subtypes map to the names asserted below: CDMA to sTwoG, EVDO_A to sThreeG, EDGE
		// to TwoG, HSDPA to lThreeG, and LTE to none.
		int[] subtypes = {TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EDGE,
				TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_LTE};
		StringBuilder kinds = new StringBuilder();
		for (int subtype : subtypes) {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_MOBILE, subtype, true, true));
			kinds.append(activity.GetNetType()).append(' ');
		}
		// No active network also gives none.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("sTwoG sThreeG TwoG lThreeG none none", kinds + activity.GetNetType());
	}

	@Test
	public void levelMilestonesPerArea() {
		MainActivity activity = start();
		String[] cases = {"tw 20", "tw 30", "kr 40", "th 20", "my 17", "my 25", "my 20", "jp 5", "jp 10", "jp 20", "jp 40", "cn 3", "cn 28",
				"cn 40", "cn 10", "id 20"};
		for (String c : cases) {
			// changelevel reads the area from this field and the level from the static
			// roleinfo_data.
			activity.m_area_name = c.split(" ")[0];
			MainActivity.roleinfo_data.putString("roleLevel", c.split(" ")[1]);
			activity.changelevel();
		}
		// tw 30, my 20, jp 40, cn 10 and id 20 send nothing; cn events are named LV and all others
		// level. subList skips the startTracking call made by start.
		assertEquals("[AppsFlyerLib trackEvent level20 null, AppsFlyerLib trackEvent level40 null, AppsFlyerLib trackEvent level20 null, "
				+ "AppsFlyerLib trackEvent level17 null, AppsFlyerLib trackEvent level25 null, AppsFlyerLib trackEvent level5 null, "
				+ "AppsFlyerLib trackEvent level10 null, AppsFlyerLib trackEvent level20 null, AppsFlyerLib trackEvent LV3 null, "
				+ "AppsFlyerLib trackEvent LV28 null, AppsFlyerLib trackEvent LV40 null]", AppsFlyerLib.calls.subList(1, AppsFlyerLib.calls.size()).toString());
		// Only three of the milestones also go to AdWords remarketing.
		assertEquals(3, AdWordsRemarketingReporter.calls.size());
	}

	@Test
	public void aSecondActivityInstanceStartsTheTrackersToo() {
		// Clearing after the first activity shows that the second starts AppsFlyer again on its
		// own.
		start();
		AppsFlyerLib.calls.clear();
		start();
		assertEquals("[AppsFlyerLib startTracking nogiAfKey]", AppsFlyerLib.calls.toString());
	}

	@Test
	public void emptyKeysSendNothing() {
		// Removing every nogi. key and BUGLY_APPID from the manifest metadata leaves every tracker
		// without a key.
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		for (String key : new ArrayList<String>(meta.keySet()))
			if (key.startsWith("nogi.") || key.equals("BUGLY_APPID"))
				meta.remove(key);
		MainActivity activity = start();
		activity.SubmitData("", 1);
		MainActivity.roleinfo_data.putString("roleLevel", "20");
		activity.changelevel();
		activity.sendAFEvent("tutorial");
		activity.SendUserinfoToAppsflyer("user42");
		activity.initcrashReport();
		activity.setBugglyData("role", "7");
		activity.Javacrash();
		// Only the argument-less initCrashReport from startup remains; every call that needs a key
		// sends nothing.
		assertEquals("[[], [], [], [], [], [CrashReport initCrashReport]]", trackers.toString());
	}

	@Test
	public void notificationAndAlarmExtras() throws Exception {
		MainActivity activity = start();
		// A time already past starts no service.
		activity.addAlarmNotify(System.currentTimeMillis() - 1, "Past", "gone", 5);
		assertNull(shadowOf(app).getNextStartedService());
		Calendar passed = Calendar.getInstance();
		passed.add(Calendar.MINUTE, -1);
		// A daily alarm at a time one minute ago.
		activity.addRepeatAlarm(passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE), passed.get(Calendar.SECOND), "Daily", "Every", 6);
		// PushService does the scheduling: each call starts it, and the test runs the started
		// intent.
		Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		long now = System.currentTimeMillis();
		for (int i = 0; i < 2; i++) {
			// Both alarms use id 4, and the second, Later1, replaces the first, leaving two alarms
			// in all.
			activity.addAlarmNotify(now + 60000 * (i + 1), "Later" + i, "Soon", 4);
			Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		}
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(2, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm daily = alarms.getScheduledAlarms().get(0).interval > 0 ? alarms.getScheduledAlarms().get(0)
				: alarms.getScheduledAlarms().get(1);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(daily.triggerAtTime);
		// The passed time moves to the next day: within one day after now, at the same hour,
		// minute and second.
		assertTrue(daily.triggerAtTime > now && daily.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
		assertEquals(passed.get(Calendar.HOUR_OF_DAY) + ":" + passed.get(Calendar.MINUTE) + ":" + passed.get(Calendar.SECOND),
				at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
		ShadowAlarmManager.ScheduledAlarm once = alarms.getScheduledAlarms().get(daily == alarms.getScheduledAlarms().get(0) ? 1 : 0);
		// Later1 fires at now + 2 * 60000.
		assertEquals(now + 120000, once.triggerAtTime);
		// The alarm's intent carries the filter action and the title, text and notifyid extras.
		Intent fire = shadowOf(once.operation).getSavedIntent();
		assertEquals(MainActivity.AlarmFilterString + " Later1 Soon 4", fire.getAction() + " " + fire.getStringExtra("title") + " "
				+ fire.getStringExtra("text") + " " + fire.getIntExtra("notifyid", 0));
		alarms.fireAlarm(once);
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4);
		// The notification cancels itself when tapped.
		assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping it starts MainActivity in a new task.
		shown.contentIntent.send();
		Intent tapped = shadowOf(app).getNextStartedActivity();
		assertEquals("com.beldelin.nogi.MainActivity", tapped.getComponent().getClassName());
		assertTrue((tapped.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void hideyBarSetsImmersiveFlags() {
		MainActivity activity = start();
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		// HideyBar adds hide-navigation, fullscreen and immersive-sticky to the flags already set;
		// LAYOUT_STABLE stays.
		activity.HideyBar();
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void crashHandlerWritesTheCrashAndHandsItOn() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<Throwable>();
		// A recording handler installed before start, so CrashHandler has a handler to pass the
		// crash on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		try {
			start();
			// Thrown on another thread, so it goes uncaught to the default handler.
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			crashing.start();
			crashing.join();
			assertEquals("boom", handedOn.get(0).getMessage());
			// The crash is written to a single file in the crash folder, holding the package name
			// and the exception.
			File[] files = new File(app.getFilesDir(), "crash").listFiles();
			String report = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
			assertTrue(report, files.length == 1 && report.contains("package=com.beldelin.nogi.kl") && report.contains("IllegalStateException: boom"));
		} finally {
			// Puts the earlier handler back, so later tests see neither the recording handler nor
			// CrashHandler.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
