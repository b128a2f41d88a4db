/*
 * Wraps a login listener. Code 0 with a user stores that user and runs the logged-in step before
 * the wrapped listener is told.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * A successful login becomes the current user before the caller hears of it.
 */
final class LoginListenerWrapper implements Beldelin.LoginListener {
	final Beldelin.LoginListener listener;
	final Context context;

	LoginListenerWrapper(Beldelin.LoginListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		// Code 0 without a user is still passed on, but stores nothing.
		if (code == 0 && user != null) {
			Beldelin.setUser(user);
			Beldelin.onUserLoggedIn(context, false);
		}
		if (listener != null)
			listener.onComplete(code, msg, user);
	}
}
