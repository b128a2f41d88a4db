/*
 * Each time it runs, creates and shows a new PurchaseLoadingDialog around the given login
 * listener.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * The native login: PurchaseLoadingDialog's account form. Beldelin.login and the others already
 * make a success the current user, so the listener goes in unwrapped.
 */
final class AppLoginRunnable implements Runnable {
	final Context context;
	final Beldelin.LoginListener listener;

	AppLoginRunnable(Context context, Beldelin.LoginListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void run() {
		new PurchaseLoadingDialog(context, listener).show();
	}
}
