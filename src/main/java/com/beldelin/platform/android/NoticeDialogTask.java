/*
 * Main-thread task for a type 2 notice that opens the link in a web dialog over the current game
 * activity.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;

/**
 * Posted to the main thread for a type 2 notice: shows the link as a web page over the game's
 * activity (the given context may be the receiver's, which cannot host a dialog).
 */
final class NoticeDialogTask implements Runnable {
	final BeldelinUser user;
	final Context context;
	final String link;

	NoticeDialogTask(BeldelinUser user, Context context, String link) {
		this.user = user;
		this.context = context;
		this.link = link;
	}

	@Override
	public final void run() {
		// Skipped once the user reports not available, so a late notice shows nothing.
		if (!user.isAvailable())
			return;
		Activity activity = BeldelinProxy.getInstance().activityRef.get();
		// Nothing shows when the activity reference has been cleared.
		if (activity != null)
			new BeldeLinLoginDialog(activity, link).showWeb(null);
	}
}
