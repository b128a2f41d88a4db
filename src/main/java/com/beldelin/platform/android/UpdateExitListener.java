/*
 * Click handler for the Exit button of a forced update dialog.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Exit" of a forced update: the game cannot go on with the old version, so its activity closes.
 */
final class UpdateExitListener implements DialogInterface.OnClickListener {
	final BeldelinUpdater updater;

	UpdateExitListener(BeldelinUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Activity activity = updater.activityRef.get();
		// If the weakly held activity has already been collected, the click does nothing.
		if (activity != null)
			activity.finish();
	}
}
