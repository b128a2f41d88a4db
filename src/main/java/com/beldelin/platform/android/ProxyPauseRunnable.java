/*
 * Holds the proxy and activity; the pause goes to whichever stub the proxy has when this runs.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Runs stub.onPause(activity) on the UI thread.
 */
final class ProxyPauseRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;

	ProxyPauseRunnable(BeldelinProxy proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void run() {
		proxy.stub.onPause(activity);
	}
}
