/*
 * Runs once after init. Configuration notices are shown for any context, but the automatic update
 * check starts only when that context is an Activity, the type the updater takes.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;

/**
 * Shortly after init: the configuration notices, then the auto update check (param autoUpdate).
 */
final class InitRunnable implements Runnable {
	final Context context;

	InitRunnable(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		Beldelin.showConfigNotice(context);
		if (context instanceof Activity)
			BeldelinUpdater.getInstance().startAutoUpdate((Activity) context);
	}
}
