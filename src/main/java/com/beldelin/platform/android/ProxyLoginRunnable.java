/*
 * Runs the login of the proxy's current stub for the activity, passing the game's listener as
 * given; the stub is looked up only when this runs.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class ProxyLoginRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final Beldelin.LoginListener listener;

	ProxyLoginRunnable(BeldelinProxy proxy, Activity activity, Beldelin.LoginListener listener) {
		this.proxy = proxy;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void run() {
		proxy.stub.doLogin(activity, listener);
	}
}
