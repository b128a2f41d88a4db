/*
 * Holds the proxy and activity, so the restart reaches the stub the proxy holds at run time, not
 * at creation.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Runs stub.onRestart(activity) on the UI thread.
 */
final class ProxyRestartRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;

	ProxyRestartRunnable(BeldelinProxy proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void run() {
		proxy.stub.onRestart(activity);
	}
}
