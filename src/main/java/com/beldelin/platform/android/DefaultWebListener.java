/*
 * Fallback for the web page dialog: it writes one debug line tagged "web", so the dialog always
 * has a non-null listener to report to.
 */
package com.beldelin.platform.android;

/**
 * Used by BeldeLinLoginDialog.showWeb when the caller passed no listener: logs the result only.
 */
final class DefaultWebListener implements Beldelin.DialogListener {
	final BeldeLinLoginDialog dialog;

	DefaultWebListener(BeldeLinLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(int code, String msg) {
		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog", "web:" + code + ":" + msg);
	}
}
