/*
 * Singleton that manages device messaging around a logged-in session. requestConfig saves session
 * values to the BeldelinUser preferences and submits a request to the configured push URL on the
 * thread pool. showStartPage shows a cached start page a limited number of times per day, or else
 * falls back to startLoopBroadcast, which schedules a repeating alarm aimed at BeldelinReceiver.
 * handleNotice turns notices into notifications, toasts or UI-thread tasks, and reportRoleInfo
 * posts role data asynchronously. Most user-facing work depends on isAvailable, which needs the
 * weak context set by requestConfig, a live activity and a login.
 */
package com.beldelin.platform.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.beldelin.platform.android.common.ThreadPool;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

public class BeldelinUser {
	public final static String ROLE_ID = "roleId";
	public final static String ROLE_NAME = "roleName";
	public final static String ROLE_LEVEL = "roleLevel";
	public final static String GAME_NAME = "gameName";

	public final static String ROLE_CTIME = "roleCTime";
	public final static String ROLE_BALANCE = "roleBalance";
	public final static String ROLE_VIP_LEVEL = "vipLevel";
	public final static String ROLE_POWER = "rolePower";
	public final static String SUBMIT_TYPE = "submitType";

	public final static String ZONE_NAME = "zoneName";

	public final static String REMARK = "remark";

	public final static String CREATE_ROLE = "createRole";
	public final static String LEVEL_UP = "upgrade";
	public final static String ENTER_SERVER = "enterServer";

	/**
	 * Created eagerly; with the private constructor, getInstance is the only way to reach it.
	 */
	private final static BeldelinUser instance = new BeldelinUser();

	/**
	 * Weak, so the activity context can still be collected; it is set only by requestConfig and
	 * cleared by isAvailable.
	 */
	WeakReference<Context> contextRef;
	/**
	 * Bound to the main looper, so tasks posted here run on the UI thread whatever thread calls
	 * handleNotice or showStartPage.
	 */
	Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * These three push settings are reloaded from preferences on every startLoopBroadcast call.
	 */
	private int pushEnabled = 1;
	private String pushUrl;
	private int pushInterval;
	String roleReportUrl;
	/**
	 * Starts at 1, which makes reportRoleInfo return at once until the value becomes 0.
	 */
	int roleReportState = 1;
	/**
	 * Reset to 0 each time startLoopBroadcast schedules the alarm.
	 */
	int broadcastCount = 0;
	String noticeUrl;
	int noticeTimes;
	int showCount;
	String exitUrl;
	private int retryCount = 0;

	private BeldelinUser() {
	}

	static BeldelinUser getInstance() {
		return instance;
	}

	/**
	 * Type 1 always posts a notification. Types 2 and 3 first need isAvailable, then toast the
	 * message and post a dialog task (2) or an open task (3) for the link on the UI thread. Any
	 * other type does nothing, and an empty message or link skips only that part.
	 */
	static void handleNotice(BeldelinUser user, Context context, int type, String message, String link, String extra) {
		if (type == 1)
			BeldelinNoticeUtil.showNotification(context, message, link, extra);
		if (type == 2 && user.isAvailable()) {
			if (!TextUtils.isEmpty(message))
				BeldelinToastUtil.showMessage(context, message);
			if (!TextUtils.isEmpty(link) && user.isAvailable())
				user.uiHandler.post(new NoticeDialogTask(user, context, link));
		}
		if (type == 3 && user.isAvailable()) {
			if (!TextUtils.isEmpty(message))
				BeldelinToastUtil.showMessage(context, message);
			if (!TextUtils.isEmpty(link) && user.isAvailable())
				user.uiHandler.post(new NoticeOpenTask(user, context, link));
		}
	}

	/**
	 * Cancels any pending loop alarm first, then either schedules the start page or restarts the
	 * loop at once. The intent is built exactly like the one in startLoopBroadcast, so the cancel
	 * matches the same PendingIntent.
	 */
	static void showStartPage(BeldelinUser user, Context context, String startUrl, int maxTimes, int attempts) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, BeldelinReceiver.class);
		intent.setAction("com.beldelin.platform.android.UserService.GetMsg");
		intent.setPackage(context.getPackageName());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		am.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		SharedPreferences pref = context.getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);
		// key of today: year, month and day of month in the upper digits, times shown in the last digit
		Date date = new Date();
		int monthKey = date.getYear() * 100000 + date.getMonth() * 1000;
		int dayKey = date.getDate() * 10 + monthKey;
		int shownKey = pref.getInt("show_start_times", dayKey);
		// A stored key below today's key belongs to an earlier day, so the count restarts at
		// today's key D.
		if (shownKey < dayKey)
			shownKey = dayKey;
		// With maxTimes 3 the page may show while the stored key is D, D+1 or D+2. A maxTimes of
		// 10 or more lifts the daily cap, and 10 or more attempts always end in the loop
		// broadcast.
		if (!TextUtils.isEmpty(startUrl) && (shownKey < dayKey + maxTimes || maxTimes >= 10) && attempts < 10) {
			File indexFile = BeldelinUtil.getCacheFile(context, "start/" + BeldelinUtil.md5(startUrl) + "/index.html");
			// A cached index.html shows at once; otherwise, including when getCacheFile returns
			// null, the task waits 1000 ms.
			int delay = indexFile != null && indexFile.exists() ? 0 : 1000;
			user.uiHandler.postDelayed(
					new StartPageTask(user, indexFile, context, pref, shownKey, startUrl, maxTimes, attempts), delay);
		} else {
			user.startLoopBroadcast(context);
		}
	}

	/**
	 * Does nothing for an empty URL or a null context; otherwise PageCacheTask runs on the thread
	 * pool.
	 */
	static void cachePage(BeldelinUser user, Context context, String pageUrl, String name) {
		if (!TextUtils.isEmpty(pageUrl) && context != null)
			ThreadPool.INSTANCE.addTask(new PageCacheTask(user, context, name, pageUrl));
	}

	/**
	 * Clears contextRef as soon as the activity is gone or the user is logged out. Availability
	 * then stays false, even after a new login, until requestConfig stores a context again.
	 */
	final boolean isAvailable() {
		if (!(BeldelinProxy.getInstance().isActivityAvailable() && Beldelin.isLogin()))
			contextRef = null;
		return (contextRef != null && contextRef.get() != null && Beldelin.isLogin() && BeldelinProxy.getInstance().isActivityAvailable());
	}

	final void requestConfig(Context context) {
		if (TextUtils.isEmpty(BeldelinConf.getConf().pushUrl().getUrl()) || context == null)
			return;

		// Stored before the rest of the work so that isAvailable can succeed for later notices.
		contextRef = new WeakReference<Context>(context);
		SharedPreferences pref = context.getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);

		// commit writes synchronously, so the klsso read back into the URL below is the fresh
		// value; when logged out, the last saved session values are used instead.
		if (Beldelin.isLogin())
			pref.edit().putString("klsso", Beldelin.getKLSSO()).putString("klperson", Beldelin.getKLPERSON())
					.putString("pid", Beldelin.getProductId()).putString("fbappid", BeldelinConf.getParam("fbappid"))
					.putString("fbtoken", BeldelinConf.getParam("fbtoken")).commit();

		String finalURL = BeldelinConf.getConf().pushUrl()
				.buildUrl("location,lang,pid,package,v",
						"&devicetype=1", "&deviceid=" + BeldelinUtil.getLocalAndroidId(context),
						"&t=" + pref.getInt("t", 0), "&klsso=" + pref.getString("klsso", ""), "&devicetoken=" + pref.getString("devicetoken", ""));
		ThreadPool.INSTANCE.addTask(new ConfigFetchTask(this, finalURL, context, pref));
	}

	/**
	 * Sends only when roleReportState is 0 and a report URL is set. Role keys move to server field
	 * names and are removed from a copy of the caller's bundle, so putAll adds only the extra keys.
	 * Missing role values are sent as "".
	 */
	final void reportRoleInfo(Context context, Bundle params) {
		if (roleReportState != 0 || TextUtils.isEmpty(roleReportUrl))
			return;
		params = new Bundle(params);

		Bundle param = new Bundle();
		param.putString("product_id", Beldelin.getProductId());
		param.putString("server_id", Beldelin.getServerId());
		param.putString("user_id", Beldelin.getUserId());
		param.putString("user_name", Beldelin.getUname());
		param.putString("klsso", Beldelin.getKLSSO());
		param.putString("device_id", Beldelin.getOpenUDID(context));

		param.putString("device_type", "1");
		param.putString("device_token", "");
		param.putString("sdk_version", "5.711.1310");

		if (params.containsKey(ROLE_ID)) {
			// String.valueOf accepts any stored type, so an int level of 12 is sent as "12".
			param.putString("role_id", String.valueOf(params.get(ROLE_ID)));
			params.remove(ROLE_ID);
		} else {
			param.putString("role_id", "");
		}
		if (params.containsKey(ROLE_NAME)) {
			param.putString("role_name", String.valueOf(params.get(ROLE_NAME)));
			params.remove(ROLE_NAME);
		} else {
			param.putString("role_name", "");
		}
		if (params.containsKey(ROLE_LEVEL)) {
			param.putString("role_level_1", String.valueOf(params.get(ROLE_LEVEL)));
			params.remove(ROLE_LEVEL);
		} else {
			param.putString("role_level_1", "");
		}
		if (params.containsKey(ROLE_POWER)) {
			param.putString("role_level_2", String.valueOf(params.get(ROLE_POWER)));
			params.remove(ROLE_POWER);
		} else {
			param.putString("role_level_2", "");
		}
		if (params.containsKey(ROLE_VIP_LEVEL)) {
			param.putString("role_level_3", String.valueOf(params.get(ROLE_VIP_LEVEL)));
			params.remove(ROLE_VIP_LEVEL);
		} else {
			param.putString("role_level_3", "");
		}
		// putAll runs last, so a leftover caller key that shares a fixed field's name, such as
		// server_id, replaces that field.
		param.putAll(params);

		Beldelin.asyncRequest(roleReportUrl, param, "POST", new RoleReportListener(this));
	}

	/**
	 * When no exit URL is saved or its cached page is missing, callback.onNodialog is called and
	 * nothing is shown.
	 */
	final void showExitDialog(final Context context, final Beldelin.ExitCallback callback) {
		SharedPreferences pref = context.getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);
		exitUrl = pref.getString("exit_url", "");
		if (TextUtils.isEmpty(exitUrl)) {
			callback.onNodialog();
			return;
		}
		File indexFile = BeldelinUtil.getCacheFile(context, "exit/" + BeldelinUtil.md5(exitUrl) + "/index.html");
		if (!indexFile.exists()) {
			callback.onNodialog();
			return;
		}
		// The dialog loads the cached page from local storage through a file URL.
		BeldeLinLoginDialog dialog = new BeldeLinLoginDialog(context, "file://" + indexFile.getPath());
		dialog.showDialog(new ExitDialogCallback(this, context, callback));
	}

	/**
	 * Schedules only when push_on is 0, push_url is non-empty and interval_time is at least 10
	 * seconds; otherwise it returns after refreshing the three fields.
	 */
	final void startLoopBroadcast(final Context context) {
		SharedPreferences pref = context.getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);
		pushEnabled = pref.getInt("push_on", 1);
		pushUrl = pref.getString("push_url", "");
		pushInterval = pref.getInt("interval_time", 0);
		if (pushEnabled != 0 || TextUtils.isEmpty(pushUrl) || pushInterval < 10 || context == null)
			return;
		broadcastCount = 0;
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, BeldelinReceiver.class);
		i.setAction("com.beldelin.platform.android.UserService.GetMsg");
		i.setPackage(context.getPackageName());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
			i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// Cancelling first replaces any earlier schedule instead of adding a second alarm.
		am.cancel(pi);
		// The first broadcast is due immediately. The period is the interval in seconds times
		// 1000, so 60 gives 60000 ms, and the wakeup type fires even while the device sleeps.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pushInterval * 1000, pi);
		BeldelinUtil.logd("BeldelinUser", "startLoopBroadcast:" + pushInterval);
	}
}
