/*
 * Click handler for the negative button of the non-forced update dialog, reporting the outcome
 * through BeldelinUpdater.postCallback.
 */
package com.beldelin.platform.android;

import android.content.DialogInterface;

/**
 * "Cancel" of an optional update: the game goes on; reported as code 0 (no update taken).
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {
	final BeldelinUpdater updater;

	UpdateCancelListener(BeldelinUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BeldelinUpdater.postCallback(updater, 0, "Update cancelled");
	}
}
