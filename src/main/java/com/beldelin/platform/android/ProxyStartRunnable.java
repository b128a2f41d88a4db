/*
 * Forwards onStart to the stub through reflection when run.
 */
package com.beldelin.platform.android;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * onStart is not part of BeldelinProxyStub: it reaches only a stub whose own class declares
 * onStart(Activity), the way setBeldelinServerId does; otherwise nothing happens.
 */
final class ProxyStartRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;

	ProxyStartRunnable(BeldelinProxy proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// Declared methods only: an onStart(Activity) defined in a stub's superclass is not
			// seen.
			Method method = proxy.stub.getClass().getDeclaredMethod("onStart", Activity.class);
			method.setAccessible(true);
			// Exceptions from the stub's own onStart are caught here too and vanish.
			method.invoke(proxy.stub, activity);
		} catch (Exception e) {
		}
	}
}
