/*
 * When run, asks the BeldelinUser singleton to show its exit dialog on the stored activity,
 * passing the game's ExitCallback through unchanged.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class ExitRunnable implements Runnable {
	final BeldelinProxyStubImpl stub;
	final Activity activity;
	final Beldelin.ExitCallback callback;

	ExitRunnable(BeldelinProxyStubImpl stub, Activity activity, Beldelin.ExitCallback callback) {
		this.stub = stub;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void run() {
		BeldelinUser.getInstance().showExitDialog(activity, callback);
	}
}
