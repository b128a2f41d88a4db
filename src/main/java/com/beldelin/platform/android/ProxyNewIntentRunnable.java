/*
 * Delivers a new Intent to the stub by reflection, when run.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

/**
 * onNewIntent is not part of BeldelinProxyStub: it reaches only a stub whose own class declares
 * onNewIntent(Activity, Intent); otherwise nothing happens.
 */
final class ProxyNewIntentRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final Intent intent;

	ProxyNewIntentRunnable(BeldelinProxy proxy, Activity activity, Intent intent) {
		this.proxy = proxy;
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		try {
			// getDeclaredMethod searches only the stub's own class, so an onNewIntent inherited
			// from a superclass is not found.
			Method method = proxy.stub.getClass().getDeclaredMethod("onNewIntent", Activity.class, Intent.class);
			method.setAccessible(true);
			// An exception thrown inside the stub's method also ends in the empty catch and leaves
			// no trace.
			method.invoke(proxy.stub, activity, intent);
		} catch (Exception e) {
		}
	}
}
