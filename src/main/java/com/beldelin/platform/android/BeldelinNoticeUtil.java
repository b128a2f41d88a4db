/*
 * Posts notifications through the system NotificationManager, each with its own id from a shared
 * counter so none replaces another. On Android 8 and later the channel is registered before
 * building. The icon comes from a config parameter, else manifest meta-data, else the app icon,
 * else a system default. The device token is made and stored on first request and returned
 * unchanged afterwards.
 */
package com.beldelin.platform.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * System notifications for push notices, and the device token the push config request sends.
 */
final class BeldelinNoticeUtil {
	private static final String CHANNEL_ID = "beldelin_notice";
	// Seeded from the clock so notices of a later process do not replace earlier ones.
	private static int lastId = (int) (System.currentTimeMillis() / 1000L);

	private BeldelinNoticeUtil() {
	}

	/**
	 * Posts one notification per notice. The title is extra when given, else the app's name; the
	 * text is the message. Tapping opens link, or the app when there is no link. The icon is
	 * meta-data Beldelin.Notification.icon (a drawable resource or its name), else the app icon.
	 */
	static void showNotification(Context context, String message, String link, String extra) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Without a notification service, nothing is posted.
		if (manager == null)
			return;
		String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		Intent intent;
		if (!TextUtils.isEmpty(link)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		} else {
			// With no link, the app's launch intent is used; a package without one gets an empty
			// intent.
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent == null)
				intent = new Intent();
		}
		// NEW_TASK is needed because the PendingIntent starts the activity from outside any
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int id = nextId();
		// The fresh id is also the request code, so each notice keeps its own PendingIntent rather
		// than updating a shared one.
		PendingIntent pi = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Registering the same channel id on every notice does not duplicate the channel; its
			// name is the app's label.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(getIcon(context)).setContentTitle(TextUtils.isEmpty(extra) ? appName : extra)
				.setContentText(message).setContentIntent(pi).setAutoCancel(true).setWhen(System.currentTimeMillis());
		try {
			// A SecurityException from notify is logged and the notice is dropped.
			manager.notify(id, builder.build());
		} catch (SecurityException e) {
			BeldelinUtil.logd("BeldelinNoticeUtil", "notify:" + e.getMessage());
		}
	}

	private static synchronized int nextId() {
		// Synchronized so concurrent posts never share an id; a counter at 1000 hands out 1001
		// next.
		return ++lastId;
	}

	private static int getIcon(Context context) {
		String icon = BeldelinConf.getParam("notifyIcon");
		if (TextUtils.isEmpty(icon))
			icon = BeldelinUtil.getMetadata(context, "Beldelin.Notification.icon");
		int id = 0;
		if (!TextUtils.isEmpty(icon)) {
			try {
				// A numeric value is taken as a resource id; any other string is looked up as a
				// drawable name, giving 0 if not found.
				id = Integer.parseInt(icon);
			} catch (NumberFormatException e) {
				id = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
			}
		}
		if (id == 0)
			id = context.getApplicationInfo().icon;
		// 0 means no step found an icon, so the platform's default app icon is used.
		return id != 0 ? id : android.R.drawable.sym_def_app_icon;
	}

	/**
	 * The push device token kept in prefs "BeldelinUser" under "devicetoken". There is no push
	 * service in this build, so the token is made here once per install (a random UUID) and kept;
	 * returns the stored token.
	 */
	static synchronized String refreshToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);
		String token = pref.getString("devicetoken", "");
		if (TextUtils.isEmpty(token)) {
			token = UUID.randomUUID().toString().replace("-", "");
			// 32 hex characters with the dashes removed. commit writes synchronously, and the
			// method is synchronized, so two calls cannot make different tokens.
			pref.edit().putString("devicetoken", token).commit();
		}
		return token;
	}
}
