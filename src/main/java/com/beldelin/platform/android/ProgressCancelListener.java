/*
 * Links a web dialog's loading spinner to that dialog: cancelling the spinner, for example with
 * the back key, runs the dialog's onBackPressed.
 */
package com.beldelin.platform.android;

import android.content.DialogInterface;

import com.beldelin.platform.widget.BaseDialog;

/**
 * Cancelling the loading spinner of a web dialog counts as the back key of that dialog, so each
 * dialog's own back rule reports to its listener.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final BaseDialog dialog;

	ProgressCancelListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCancel(DialogInterface progress) {
		dialog.onBackPressed();
	}
}
