/*
 * Runnable that opens the given URL in a new BeldeLinLoginDialog web view for the activity,
 * handing the dialog listener to showWeb.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class ShowWebRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final String url;
	final Beldelin.DialogListener listener;

	ShowWebRunnable(BeldelinProxy proxy, Activity activity, String url, Beldelin.DialogListener listener) {
		this.proxy = proxy;
		this.activity = activity;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public final void run() {
		new BeldeLinLoginDialog(activity, url).showWeb(listener);
	}
}
