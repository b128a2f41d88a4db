/*
 * Turns one start command into one alarm registration and then stops itself, so the service lives
 * only for one onStartCommand call. The title, text and id are copied from the start intent into a
 * broadcast intent aimed at the nested receiver. That intent is wrapped in a PendingIntent keyed
 * by the notify id. The alarm manager later delivers the broadcast, and the receiver checks the
 * action before passing the extras on.
 */
package com.beldelin.nogi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Schedules the game's local notifications. MainActivity starts it with a "command" extra:
 * "test_alarm" (fires after TEST_DELAY_MS), "add_onetime_alarm" (at "triggerms", wall-clock ms) or
 * "add_repeat_alarm" (daily at "hour":"min":"sec" local time), each with "title", "text" and
 * "notifyid". Alarms are inexact, one per notifyid, so adding an id again replaces its alarm. When one
 * fires, AlarmReceiver posts the notification through MainActivity.AddNotifyUtil.
 */
public class PushService extends Service {
	static final long TEST_DELAY_MS = 5000;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing command skips scheduling, but the service still stops below.
		String command = intent == null ? null : intent.getStringExtra("command");
		Log.i("nogi", "PushService command:" + command);
		if (command != null) {
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			int id = intent.getIntExtra("notifyid", 0);
			Intent alarm = new Intent(MainActivity.AlarmFilterString);
			alarm.setClass(this, AlarmReceiver.class);
			alarm.putExtra("title", intent.getStringExtra("title"));
			alarm.putExtra("text", intent.getStringExtra("text"));
			alarm.putExtra("notifyid", id);
			// The notify id is the request code, and FLAG_UPDATE_CURRENT rewrites the extras of a
			// matching pending intent, so an id already in use gets the new title and text.
			PendingIntent pending = PendingIntent.getBroadcast(this, id, alarm, PendingIntent.FLAG_UPDATE_CURRENT);
			if (command.equals("test_alarm")) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TEST_DELAY_MS, pending);
			} else if (command.equals("add_onetime_alarm")) {
				// A missing triggerms gives 0, a time already past, which the alarm manager
				// delivers at once.
				alarmManager.set(AlarmManager.RTC_WAKEUP, intent.getLongExtra("triggerms", 0), pending);
			} else if (command.equals("add_repeat_alarm")) {
				Calendar at = Calendar.getInstance();
				at.set(Calendar.HOUR_OF_DAY, intent.getIntExtra("hour", 0));
				at.set(Calendar.MINUTE, intent.getIntExtra("min", 0));
				at.set(Calendar.SECOND, intent.getIntExtra("sec", 0));
				at.set(Calendar.MILLISECOND, 0);
				// Example: asked for 08:00:00 at 09:30, today's time is past, so the first alarm
				// is tomorrow at 08:00; asked for 10:00, it is today. A time equal to now also
				// moves to tomorrow.
				if (at.getTimeInMillis() <= System.currentTimeMillis())
					at.add(Calendar.DAY_OF_MONTH, 1);
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
			}
		}
		// stopSelf with startId stops only if no later start arrived meanwhile; START_NOT_STICKY
		// keeps the system from restarting the service without a command.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	/**
	 * Receives the alarms PushService sets and posts their notification.
	 */
	public static final class AlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts with any other action are ignored.
			if (MainActivity.AlarmFilterString.equals(intent.getAction()))
				MainActivity.AddNotifyUtil(context, intent.getStringExtra("title"), intent.getStringExtra("text"),
						intent.getIntExtra("notifyid", 0));
		}
	}
}
