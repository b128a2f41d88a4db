/*
 * Carries an activity result to the proxy's stub when run: the request code, result code and
 * Intent go unchanged. The data Intent may be null, as Android allows for onActivityResult.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Intent;

final class ProxyActivityResultRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final int requestCode;
	final int resultCode;
	final Intent data;

	ProxyActivityResultRunnable(BeldelinProxy proxy, Activity activity, int requestCode, int resultCode, Intent data) {
		this.proxy = proxy;
		this.activity = activity;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public final void run() {
		proxy.stub.onActivityResult(activity, requestCode, resultCode, data);
	}
}
