/*
 * Main-thread task for a type 3 notice. It hands the link to whichever app answers ACTION_VIEW,
 * starting it from the game's activity.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Posted to the main thread for a type 3 notice: opens the link from the game's activity in the
 * app that handles it.
 */
final class NoticeOpenTask implements Runnable {
	final BeldelinUser user;
	final Context context;
	final String link;

	NoticeOpenTask(BeldelinUser user, Context context, String link) {
		this.user = user;
		this.context = context;
		this.link = link;
	}

	@Override
	public final void run() {
		// Skipped once the user reports not available.
		if (!user.isAvailable())
			return;
		Activity activity = BeldelinProxy.getInstance().activityRef.get();
		// Without a live activity the link is dropped silently.
		if (activity == null)
			return;
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			BeldelinUtil.logd("BeldelinUser", "no app for notice link:" + link);
		}
	}
}
