/*
 * Forwards an exit request, with the activity and the game's exit callback, to the stub the proxy
 * holds when this runs.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class ProxyExitRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final Beldelin.ExitCallback callback;

	ProxyExitRunnable(BeldelinProxy proxy, Activity activity, Beldelin.ExitCallback callback) {
		this.proxy = proxy;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void run() {
		proxy.stub.exit(activity, callback);
	}
}
