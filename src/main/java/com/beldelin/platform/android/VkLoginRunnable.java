/*
 * Runnable that shows the login URL in a BeldeLinLoginDialog, reporting through the wrapper from
 * wrapLoginListener rather than the raw listener.
 */
package com.beldelin.platform.android;

import android.content.Context;

final class VkLoginRunnable implements Runnable {
	final Context context;
	final String url;
	final Beldelin.LoginListener listener;

	VkLoginRunnable(Context context, String url, Beldelin.LoginListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public final void run() {
		new BeldeLinLoginDialog(context, url).showLogin(Beldelin.wrapLoginListener(context, listener));
	}
}
