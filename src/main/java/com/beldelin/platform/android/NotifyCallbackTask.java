/*
 * Delivers a checkUpdate result on the UI thread after the spinner is hidden.
 */
package com.beldelin.platform.android;

/**
 * Runs on the UI thread: hides the check progress, then delivers the result once to the
 * checkUpdate callback, if any.
 */
final class NotifyCallbackTask implements Runnable {
	final BeldelinUpdater updater;
	final int code;
	final String msg;

	NotifyCallbackTask(BeldelinUpdater updater, int code, String msg) {
		this.updater = updater;
		this.code = code;
		this.msg = msg;
	}

	@Override
	public final void run() {
		BeldelinToastUtil.hideProgressDialog();
		if (updater.callback != null) {
			updater.callback.onComplete(code, msg);
			// Cleared after the call, so a second post for the same updater only hides the spinner
			// and reaches no callback.
			BeldelinUpdater.clearCallback(updater);
		}
	}
}
