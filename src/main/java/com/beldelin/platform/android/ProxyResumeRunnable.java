/*
 * Resume counterpart of ProxyPauseRunnable: the stub is read from the proxy only when this runs.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Runs stub.onResume(activity) on the UI thread.
 */
final class ProxyResumeRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;

	ProxyResumeRunnable(BeldelinProxy proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void run() {
		proxy.stub.onResume(activity);
	}
}
