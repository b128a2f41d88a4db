/*
 * Chains a channel stub's init to its login. On code 0 the stored context, which must be an
 * Activity, is used to start doLogin with the same listener.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;

/**
 * Once the channel stub has initialised, its login runs; an init failure goes to the listener.
 */
final class DianhunListener implements Beldelin.initCallback {
	final BeldelinProxyStub proxy;
	final Context context;
	final Beldelin.LoginListener listener;

	DianhunListener(BeldelinProxyStub proxy, Context context, Beldelin.LoginListener listener) {
		this.proxy = proxy;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int code, Object o) {
		if (code == 0)
			proxy.doLogin((Activity) context, listener);
		else
			listener.onComplete(code, String.valueOf(o), null);
	}
}
