/*
 * Stop counterpart of the other lifecycle runnables; the activity is passed as given and the stub
 * is fetched at run time.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Runs stub.onStop(activity) on the UI thread.
 */
final class ProxyStopRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;

	ProxyStopRunnable(BeldelinProxy proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void run() {
		proxy.stub.onStop(activity);
	}
}
