/*
 * Checks what BeldelinReceiver does for the push poll alarm, device boot and the install referrer,
 * using a user registered through the login dialog. firePollAlarm() finds the scheduled
 * PendingIntent for the GetMsg action and sends it as AlarmManager would. It returns the output of
 * the next host command, which shows the notifications, toasts and pages that followed. Notices
 * queued on the server with addNotice are what a poll delivers.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.beldelin.host.GameTestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What reaches BeldelinReceiver: the push poll alarm, boot and the install referrer. */
public class BeldelinReceiverTest extends GameTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private void register() {
		run("initSDk");
		run("Login");
		// nanoTime keeps each registered name distinct.
		run("type 1 push" + System.nanoTime());
		run("type 2 secret1");
		run("click \u6ce8\u518c");
	}

	/** Fires the poll alarm as AlarmManager would; returns what followed. */
	private String firePollAlarm() throws Exception {
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms()) {
			PendingIntent poll = alarm.operation;
			// Only the alarm whose saved intent has the GetMsg action counts; other scheduled
			// alarms are skipped.
			if (poll != null && "com.beldelin.platform.android.UserService.GetMsg".equals(shadowOf(poll).getSavedIntent().getAction())) {
				poll.send();
				return run("GetAppVer");
			}
		}
		throw new AssertionError("no poll alarm");
	}

	@Test
	public void thePollAlarmHandsEachNoticeTypeItsWay() throws Exception {
		Beldelin.loadMetaData(app);
		// Set before registration so the welcome notification uses this icon; it is removed in
		// finally so later tests get the default.
		Beldelin.metaData.putInt("Beldelin.Notification.icon", android.R.drawable.star_on);
		try {
			register();
		} finally {
			Beldelin.metaData.remove("Beldelin.Notification.icon");
		}
		String first = run("page beldelinClose");	// the poll alarm goes off once the start page is closed
		assertTrue(first, first.contains("notification") && first.contains("text \"Welcome to the game!\""));
		String base = "http://" + BeldelinConf.getParam("location");
		// Type 2 opens its URL as an in-game page and type 3 opens it in the browser through a
		// VIEW intent; both also show their text as a toast.
		server.addNotice(2, "Double coins today", base + "/?act=push.notice&id=1");
		server.addNotice(3, "Visit our site", base + "/site");
		String out = firePollAlarm();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(android.R.drawable.star_on, shadowOf(nm).getAllNotifications().get(0).getSmallIcon().getResId());
		assertTrue(out, out.contains("toast \"Double coins today\"") && out.contains("page " + base + "/?act=push.notice&id=1"));
		assertTrue(out, out.contains("toast \"Visit our site\"") && out.contains("action=android.intent.action.VIEW data=" + base + "/site"));
		// the next poll asks only for newer notices
		assertFalse(firePollAlarm().contains("toast"));
	}

	@Test
	public void bootRestartsThePollAndRefreshesTheTokenButNoNetworkMeansNoPoll() throws Exception {
		register();	// the start page is open, so no alarm yet
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Boot schedules the poll alarm again and stores a device token.
		assertTrue(run("GetAppVer").contains("alarm ELAPSED_REALTIME_WAKEUP"));
		assertFalse(BeldelinUserTest.prefs().getString("devicetoken", "").isEmpty());
		// With no active network, the poll shows no notification.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(firePollAlarm().contains("notification"));
	}

	@Test
	public void initAdReportsTheKeptReferrerAndTheScrambledDeviceIds() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		run("initSDk");
		// The referrer from this broadcast is kept and later sent by initAd.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=nogi9"));
		run("GetAppVer");
		Beldelin.initAd(BeldelinProxy.getInstance().activityRef.get(), "nogi");
		run("GetAppVer");
		List<Map<String, String>> reports = server.adReports();
		// The most recent report is the one initAd just sent.
		Map<String, String> last = reports.get(reports.size() - 1);
		assertEquals("utm_source=nogi9", last.get("referrer"));
		assertEquals("oqruot_oqrpot_u", last.get("udid"));	// rot13(rot47("356938035643809"))
		assertEquals("nogi", last.get("appid"));
	}
}
