/*
 * Fallback login listener that logs code and message and ignores the user entity, letting the
 * dialog report a login result without a null check.
 */
package com.beldelin.platform.android;

/**
 * Used by BeldeLinLoginDialog.showLogin when the caller passed no listener: logs the result only.
 */
final class DefaultLoginListener implements Beldelin.LoginListener {
	final BeldeLinLoginDialog dialog;

	DefaultLoginListener(BeldeLinLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog", "login:" + code + ":" + msg);
	}
}
