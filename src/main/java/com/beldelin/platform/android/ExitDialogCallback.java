/*
 * Maps the exit page's result codes onto the game's ExitCallback, logging every result first.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * Result of the cached exit page. The page confirms the exit with js2java.beldelinClose() (-11)
 * or klWebLogin with retcode 0; the back key (-12) and the page's goBack (-14) mean stay in the
 * game, and the dialog is already closed. A page that fails to load (-10) hands over to the
 * game's own exit dialog through onNodialog. Other codes also mean stay.
 */
final class ExitDialogCallback implements Beldelin.DialogListener {
	final BeldelinUser user;
	final Context context;
	final Beldelin.ExitCallback callback;

	ExitDialogCallback(BeldelinUser user, Context context, Beldelin.ExitCallback callback) {
		this.user = user;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onComplete(int code, String msg) {
		BeldelinUtil.logd("BeldelinUser", "exit page:" + code + ":" + msg);
		// Both -11 and 0 mean exit and -10 falls back to onNodialog; every other code calls
		// nothing, so the game keeps running without any callback.
		if (code == -11 || code == 0)
			callback.onComplete();
		else if (code == -10)
			callback.onNodialog();
	}
}
