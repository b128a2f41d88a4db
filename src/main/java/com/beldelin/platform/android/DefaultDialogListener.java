/*
 * Fallback dialog listener whose only effect is a debug log line of the code and message, so the
 * dialog can always call a non-null listener.
 */
package com.beldelin.platform.android;

/**
 * Used by BeldeLinLoginDialog.showDialog when the caller passed no listener: logs the result only.
 */
final class DefaultDialogListener implements Beldelin.DialogListener {
	final BeldeLinLoginDialog dialog;

	DefaultDialogListener(BeldeLinLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(int code, String msg) {
		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog", "dialog:" + code + ":" + msg);
	}
}
