/*
 * Runs MainActivity's jobs the way the game calls them, through the host's text commands: device
 * facts, notifications, dialogs, clipboard, links, assets, trackers and crash reporting.
 * Robolectric shadows replace the system services. Each test first sets the shadow state (battery
 * broadcast, network, Wi-Fi, memory, alarms, package manager) and then reads the activity's
 * answer, mostly through value, which keeps only the text after the last "= " in the output.
 * Trackers record their calls in static lists that the assertions compare in full, so the order of
 * calls within a test is part of what it checks.
 */
package com.beldelin.nogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.appsflyer.AppsFlyerLib;
import com.beldelin.host.GameTestBase;
import com.beldelin.tools.crashhandler.CrashHandler;
import com.gocpa.android.sdk.GocpaUtil;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.reyun.sdk.TrackingIO;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** MainActivity's device, notification, dialog, asset, link and tracker jobs, called as the game calls them. */
public class MainActivityJobsTest extends GameTestBase {
	/**
	 * The Robolectric application whose system services the shadows control.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns a call's answer: the output after the last "= ", trimmed. If no "= " occurs,
	 * lastIndexOf gives -1, so substring(1) returns the whole output minus its first character.
	 */
	private String value(String line) {
		String out = run(line);
		return out.substring(out.lastIndexOf("= ") + 2).trim();
	}

	@Test
	public void localNotifications() {
		// Arguments are title, text and notification id; the notification is shown at once under
		// id 3.
		assertTrue(run("addNotifyNow Hello World 3").contains("notification 3: title \"Hello\" text \"World\""));
		long at = System.currentTimeMillis() + 3600000;
		// An alarm one hour ahead; the output lists the extras the alarm carries: notifyid, text
		// and title.
		assertTrue(run("addAlarmNotify " + at + " Later Soon 4").contains("notifyid=4 text=Soon title=Later"));
		// Hour 8, minute 30, second 0, repeating every 86400000 ms, which is one day.
		assertTrue(run("addRepeatAlarm 8 30 0 Daily Every 6").contains("interval 86400000ms"));
		// testalarm schedules id 10 with the fixed text "test alarm".
		assertTrue(run("testalarm").contains("notifyid=10 text=test alarm title=test alarm"));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Fires only the one-hour alarm; the repeating and test alarms stay scheduled.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			if (alarm.triggerAtTime == at)
				alarms.fireAlarm(alarm);
		// GetAppVer serves only as some call whose output collects the notification posted by the
		// fired alarm.
		assertTrue(run("GetAppVer").contains("notification 4: title \"Later\" text \"Soon\""));
	}

	/** The geocoding service: every place is in Taipei. */
	@Implements(Geocoder.class)
	public static class TaipeiGeocoder {
		/**
		 * Ignores the coordinates and the limit and returns one address whose admin area is
		 * Taipei, which GetLocation then reports.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.US);
			address.setAdminArea("Taipei");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = TaipeiGeocoder.class)
	public void deviceFacts() {
		// Level 45 of scale 50 is 45 * 100 / 50 = 90 percent; temperature 312 is passed through
		// unchanged.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", 312));
		// Makes the active network a connected Wi-Fi network, so GetNetType answers wifi.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// An RSSI of -50 split into five levels maps to 4, the highest of 0 to 4.
		shadowOf(wifi).setBSSID("02:00:00:00:00:01");
		shadowOf(wifi).setRssi(-50);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 1610612736 bytes / 1048576 = 1536 MB, reported as 1536.0.
		memory.availMem = 1610612736L;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// The getsystemLocation answer below, TW, is this country code in upper case.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("tw");
		// Without a last known location GetLocation answers an empty quoted string; the network
		// location is set only after this check.
		assertEquals("\"\"", value("GetLocation"));
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
				new Location(LocationManager.NETWORK_PROVIDER));

		assertEquals("90", value("GetBattery"));
		assertEquals("312", value("GetBatteryTemp"));
		assertEquals("\"wifi\"", value("GetNetType"));
		assertEquals("\"0\"", value("GetNetSpeed"));	// Robolectric's TrafficStats: unsupported
		assertEquals("4", value("obtainWifiInfo 5"));
		assertEquals("1536.0", value("GetAvailableMemory"));
		assertEquals("\"Taipei\"", value("GetLocation"));
		// The native locale is US/en, while the system location and language are TW/en.
		assertEquals("\"US\" \"en\" \"TW\" \"en\"", value("getnativelocation") + " " + value("getnativeSystemLan") + " "
				+ value("getsystemLocation") + " " + value("getsystemLang"));
		// Only the app's own package counts as installed.
		assertEquals("true false", value("isAvilible com.beldelin.nogi.kl") + " " + value("isAvilible com.example.none"));
		// The version and build date come from ApkSVNVersion; the date is quoted.
		assertEquals(ApkSVNVersion.APK_SVN_VERSION + " \"" + ApkSVNVersion.APK_SVN_VERSION_DT + "\"", value("GetAppVer") + " " + value("GetAppVerDT"));
		// Union and product ids come back as quoted strings.
		assertEquals("\"2001\" \"1001\"", value("getBeldelinUnionId") + " " + value("getBeldelinProductId"));
	}

	@Test
	public void languageAndLocation() {
		// setLang zh_TW comes back lowercase with a dash: zh-tw.
		run("setLang zh_TW");
		assertEquals("\"zh-tw\"", value("getLang"));
		// The location code is stored and read back lowercased.
		run("setkunlunLocation TW");
		assertEquals("\"tw\"", value("getkunlunLocation"));
	}

	@Test
	public void dialogsAnswerUnity() {
		// The first argument is true, then come title, message, up to three buttons and a context;
		// the empty third button is left out.
		String two = run("ShowDialog true Title Desc OK Cancel \"\" ctx1");
		assertTrue(two, two.contains("button \"OK\"\n  button \"Cancel\"") && !two.contains("button \"\""));
		// Cancel is button 2, so Unity gets ctx1|2.
		run("click Cancel");
		run("ShowDialog false Title Desc A B C ctx2");
		// With false, back does not close the dialog; only a button does, here C, the third.
		assertFalse(run("back").contains("closed"));
		assertTrue(run("click C").contains("closed"));
		// Results reach Unity in order as context|button number, counted from 1.
		assertEquals("[UnitySendMessage Main GameObject OnDialogResult ctx1|2, UnitySendMessage Main GameObject OnDialogResult ctx2|3]",
				unity().toString());
	}

	@Test
	public void copiesToTheClipboard() {
		// The quoted text is one argument and becomes the clipboard's first item.
		run("copyToClipboard \"hello clip\"");
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("hello clip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void opensAppsLinksAndStore() {
		// A package that is not installed shows a toast instead of launching.
		assertTrue(run("openApp com.example.none").contains("toast \"app not found\""));
		// The app's own package launches its MainActivity.
		assertTrue(run("openApp com.beldelin.nogi.kl").contains("component=com.beldelin.nogi.kl/com.beldelin.nogi.MainActivity"));
		assertTrue(run("openFacebook https://facebook.com/p 12").contains("data=https://facebook.com/p"));
		// A file path becomes a file URI with the package-archive type.
		assertTrue(run("OpenApkFile /sdcard/x.apk").contains("data=file:///sdcard/x.apk type=application/vnd.android.package-archive"));
		// normaljump opens the market details page of the app's own package.
		assertTrue(run("normaljump").contains("data=market://details?id=com.beldelin.nogi.kl"));
		// Without a Play launcher, DownLoadAndInstall opens the URL with a plain view intent.
		assertTrue(run("DownLoadAndInstall https://example.com/a.apk").contains("data=https://example.com/a.apk"));
		ComponentName play = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		// Registers Play as a launcher app; after this the same call goes to Play's URL handler.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(play);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(play, launcher);
		assertTrue(run("DownLoadAndInstall https://example.com/a.apk").contains(
				"component=com.android.vending/com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
		// no app takes the app link: the browser opens the URL
		shadowOf(app).checkActivities(true);
		// A browser that takes https VIEW intents in the default category.
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		String out = run("openAppLink https://example.com/x nogi://x");
		assertTrue(out, out.contains("data=https://example.com/x") && !out.contains("nogi://"));
	}

	@Test
	public void readsAssets() {
		assertEquals("true", value("IsAssertExit sample.txt"));
		// The asset's text, newline included: 18 characters.
		assertEquals("\"nogi asset sample\\n\"", value("getString sample.txt"));
		// getBytes answers with the array type and its length, 18.
		assertEquals("byte[18]", value("getBytes sample.txt"));
		// A missing asset answers false, and null for both reads.
		assertEquals("false null null", value("IsAssertExit none.txt") + " " + value("getString none.txt") + " " + value("getBytes none.txt"));
	}

	@Test
	public void trackers() {
		// Starting the activity already initialised AppsFlyer, one AdWords conversion and
		// TrackingIO with the configured keys and channel.
		assertEquals("[AppsFlyerLib startTracking nogiAfKey]", AppsFlyerLib.calls.toString());
		assertEquals(1, AdWordsConversionReporter.calls.size());
		assertEquals("[TrackingIO initWithKeyAndChannelId nogiTrackingKey beldelin_nogi]", TrackingIO.calls.toString());
		// An empty role string with type 1 sends the character event.
		run("SubmitData \"\" 1");
		// Type 3 at level 40 sends level40 to AppsFlyer and twhoc40 to AdWords remarketing.
		run("SubmitData roleId,7|roleLevel,40 3");
		run("sendAFEvent tutorial");
		// SendUserinfoToAppsflyer sets the customer user id.
		run("SendUserinfoToAppsflyer user42");
		assertEquals("[AppsFlyerLib startTracking nogiAfKey, AppsFlyerLib trackEvent character null, AppsFlyerLib trackEvent level40 null, "
				+ "AppsFlyerLib trackEvent tutorial null, AppsFlyerLib setCustomerUserId user42]", AppsFlyerLib.calls.toString());
		// Gocpa received a Register event under its key.
		assertTrue(GocpaUtil.calls.contains("GocpaTracker reportEvent nogiGocpa Register"));
		assertEquals("[AdWordsRemarketingReporter reportWithConversionId 900100200 {twhoc40=level40}]", AdWordsRemarketingReporter.calls.toString());
	}

	@Test
	public void crashReports() {
		// Starting the activity installs CrashHandler as the default handler.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		run("initcrashReport");
		run("setBugglyData role 7");
		assertTrue(run("Javacrash").contains("CrashReport testJavaCrash"));
		// The first initCrashReport comes from startup, the second from initcrashReport with the
		// configured id and false.
		assertEquals("[CrashReport initCrashReport, CrashReport initCrashReport nogiBugly false, CrashReport putUserData role 7, "
				+ "CrashReport testJavaCrash]", CrashReport.calls.toString());
	}

	@Test
	public void logOnlyCallsShowAndSendNothing() {
		// These calls only log, so the host prints nothing for them.
		for (String call : new String[] {"enterGame", "ShowFAQs", "ContackUS", "ShowNaverCafe", "showElva", "gameexit"})
			assertEquals(call, "", run(call));
	}
}
