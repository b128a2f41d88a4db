/*
 * Click handler that passes the URL captured when the dialog was built to
 * BeldelinUpdater.openUpdateUrl; it posts no callback itself.
 */
package com.beldelin.platform.android;

import android.content.DialogInterface;

/**
 * "Update" of the update dialog: opens the update URL.
 */
final class UpdateOpenListener implements DialogInterface.OnClickListener {
	final BeldelinUpdater updater;
	final String url;

	UpdateOpenListener(BeldelinUpdater updater, String url) {
		this.updater = updater;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BeldelinUpdater.openUpdateUrl(updater, url);
	}
}
