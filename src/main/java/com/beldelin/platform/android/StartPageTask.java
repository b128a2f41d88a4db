/*
 * One step of the start-page loop, holding everything showStartPage needs to reschedule this task
 * with a higher attempt count.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Posted to the main thread by showStartPage. A cached start page is shown as a transparent dialog
 * and counted for today; closing it starts the push loop. Without the cache the page is
 * downloaded (first attempt only) and showStartPage checks again, at most 10 attempts. When no
 * user or activity is available the page is skipped and the push loop starts.
 */
final class StartPageTask implements Runnable {
	final BeldelinUser user;
	final File indexFile;
	final Context context;
	final SharedPreferences pref;
	/**
	 * The show count read before posting; the value stored is this plus one.
	 */
	final int shownKey;
	final String startUrl;
	/**
	 * Passed back unchanged to showStartPage on each retry.
	 */
	final int maxTimes;
	/**
	 * Zero on the first run, and only then is a download started.
	 */
	final int attempts;

	StartPageTask(BeldelinUser user, File indexFile, Context context, SharedPreferences pref, int shownKey,
			String startUrl, int maxTimes, int attempts) {
		this.user = user;
		this.indexFile = indexFile;
		this.context = context;
		this.pref = pref;
		this.shownKey = shownKey;
		this.startUrl = startUrl;
		this.maxTimes = maxTimes;
		this.attempts = attempts;
	}

	@Override
	public final void run() {
		// Without an available user the page is never shown, but the loop broadcast still starts,
		// as it would after the page closes.
		if (!user.isAvailable()) {
			user.startLoopBroadcast(context);
			return;
		}
		if (indexFile != null && indexFile.exists()) {
			// The counter is written with commit before the dialog shows, so shownKey 2 stores 3
			// even if the dialog never closes.
			pref.edit().putInt("show_start_times", shownKey + 1).commit();
			BeldeLinLoginDialog dialog = new BeldeLinLoginDialog(context, "file://" + indexFile.getPath());
			dialog.showDialog(new StartPageListener(user, context));
		} else {
			// After the first miss attempts becomes 1, so later misses only check again and never
			// start another download.
			if (attempts == 0)
				BeldelinUser.cachePage(user, context, startUrl, "start");
			BeldelinUser.showStartPage(user, context, startUrl, maxTimes, attempts + 1);
		}
	}
}
