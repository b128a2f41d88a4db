/*
 * Wraps a registration listener so that global user state is updated before the caller's callback
 * runs.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * A successful registration makes the new account the current user before the caller hears of it.
 */
final class RegistListenerWrapper implements Beldelin.RegistListener {
	final Beldelin.RegistListener listener;
	final Context context;

	RegistListenerWrapper(Beldelin.RegistListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		// Both a zero code and a non-null entity are needed; a success code without an entity
		// leaves the current user unchanged but is still forwarded.
		if (code == 0 && user != null) {
			Beldelin.setUser(user);
			Beldelin.onUserLoggedIn(context, true);
		}
		if (listener != null)
			listener.onComplete(code, msg, user);
	}
}
