/*
 * Runnable that opens the user center URL in a new BeldeLinLoginDialog web view, handing the
 * dialog listener to showWeb.
 */
package com.beldelin.platform.android;

import android.content.Context;

final class UserCenterRunnable implements Runnable {
	final Context context;
	final String url;
	final Beldelin.DialogListener listener;

	UserCenterRunnable(Context context, String url, Beldelin.DialogListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public final void run() {
		new BeldeLinLoginDialog(context, url).showWeb(listener);
	}
}
