/*
 * Builds and shows the update dialog from the updater's values, with the force flag choosing the
 * negative button.
 */
package com.beldelin.platform.android;

import android.app.Activity;

import com.beldelin.platform.widget.BeldelinDialog;

/**
 * Runs on the UI thread when a newer version exists: shows the update note. "Update" opens the
 * update URL. The other button is "Exit" (closes the game's activity) for a forced update and
 * "Cancel" (reports code 0, no update taken) otherwise.
 */
final class UpdateDialogTask implements Runnable {
	final BeldelinUpdater updater;
	final String note;
	final boolean force;
	final int updateType;
	final String lastVersion;
	final String url;

	UpdateDialogTask(BeldelinUpdater updater, String note, boolean force, int updateType, String lastVersion,
			String url) {
		this.updater = updater;
		this.note = note;
		this.force = force;
		this.updateType = updateType;
		this.lastVersion = lastVersion;
		this.url = url;
	}

	@Override
	public final void run() {
		// The activity is held weakly; if it is already gone, no dialog is shown and no callback
		// is posted at all.
		Activity activity = updater.activityRef.get();
		if (activity == null)
			return;
		// updateType and lastVersion feed only this log line.
		BeldelinUtil.logd(BeldelinUpdater.logTag, "update to:" + lastVersion + ":force:" + force + ":type:" + updateType);
		// The title and all button labels come from the updater's BeldelinLang.
		BeldelinLang lang = updater.lang;
		BeldelinDialog dialog = new BeldelinDialog(activity);
		dialog.setTitle(lang.getVersionUpdateNoteTitle());
		dialog.setMessage(note);
		dialog.setPositiveButton(lang.getUpdateLabel(), new UpdateOpenListener(updater, url));
		// A forced update offers no cancel path: the only choices are updating or closing the
		// activity.
		if (force)
			dialog.setNegativeButton(lang.getExitLabel(), new UpdateExitListener(updater));
		else
			dialog.setNegativeButton(lang.getCancelUpdateLabel(), new UpdateCancelListener(updater));
		dialog.show();
	}
}
