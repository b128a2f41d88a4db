/*
 * Turns the login page's results into dialog actions on the given looper. Success closes the
 * dialog and reports the stored user. Failure toasts the message and leaves the page as it is.
 */
package com.beldelin.platform.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * Main-thread handler of BeldeLinLoginDialog. The page's third-party and guest logins send
 * what = retCode and obj = klsso (code 0) or the error message. Posted Runnables (goBack) run as
 * usual.
 */
final class LoginHandler extends Handler {
	final BeldeLinLoginDialog dialog;

	LoginHandler(BeldeLinLoginDialog dialog, Looper looper) {
		super(looper);
		this.dialog = dialog;
	}

	/**
	 * Code 0: the login already stored the user, so the dialog closes and its listener gets the
	 * stored user. Any other code keeps the page open and shows the message.
	 */
	@Override
	public final void handleMessage(Message msg) {
		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog", "login result:" + msg.what);
		if (msg.what == 0) {
			dialog.dismiss();
			// Read back from Beldelin, because msg.obj carries only klsso and not the full user.
			BeldelinEntity user = Beldelin.getUserEntity();
			// Only one listener is told: the dialog listener wins over the login listener when
			// both are set, and with neither the dialog just closes.
			if (dialog.mDialogListener != null) {
				dialog.mDialogListener.onComplete(0, user.getRetMsg());
			} else if (dialog.mLoginListener != null) {
				dialog.mLoginListener.onComplete(0, user.getRetMsg(), user);
			}
		} else {
			// A null or empty obj shows nothing at all.
			String message = msg.obj == null ? "" : String.valueOf(msg.obj);
			if (!TextUtils.isEmpty(message)) {
				BeldelinToastUtil.showMessage(dialog.mContext, message);
			}
		}
	}
}
