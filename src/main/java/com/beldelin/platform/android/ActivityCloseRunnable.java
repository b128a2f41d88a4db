/*
 * When run, hides BeldelinToastUtil's progress dialog and leaves the activity as it is.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Code 88888 is a purchase cancelled without a message. The activity held is the game's own, so
 * only the progress dialog closes.
 */
final class ActivityCloseRunnable implements Runnable {
	final Activity activity;

	ActivityCloseRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BeldelinToastUtil.hideProgressDialog();
	}
}
