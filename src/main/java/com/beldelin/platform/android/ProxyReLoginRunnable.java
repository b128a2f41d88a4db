/*
 * Runs reLogin on the proxy's current stub with the activity and the game's login listener,
 * unchanged; the stub is looked up when this runs.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class ProxyReLoginRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final Beldelin.LoginListener listener;

	ProxyReLoginRunnable(BeldelinProxy proxy, Activity activity, Beldelin.LoginListener listener) {
		this.proxy = proxy;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void run() {
		proxy.stub.reLogin(activity, listener);
	}
}
