/*
 * Sits between a login request and the caller's register listener, so the caller gets one answer
 * covering both steps.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * Guest login: code 4 (unknown user) registers the guest account with the same credentials.
 */
final class AutoRegistListener implements Beldelin.LoginListener {
	final Context context;
	final String username;
	final String password;
	final Beldelin.RegistListener listener;

	AutoRegistListener(Context context, String username, String password, Beldelin.RegistListener listener) {
		this.context = context;
		this.username = username;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		// The register answer goes to the same listener; any other login answer, success or
		// failure, is passed on unchanged.
		if (code == 4)
			Beldelin.regist(context, username, password, listener);
		else
			listener.onComplete(code, msg, user);
	}
}
