/*
 * Holds the proxy and activity; the stub is read from the proxy at run time, not when this is
 * created.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Runs stub.onDestroy(activity) on the UI thread.
 */
final class ProxyDestroyRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;

	ProxyDestroyRunnable(BeldelinProxy proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void run() {
		proxy.stub.onDestroy(activity);
	}
}
