/*
 * Runnable that starts the SMS channel set-up for the activity. It wraps the game's init callback
 * so that the stub's init comes after the channel's answer.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * The SMS channel (meta-data Beldelin.smsChannel) is set up first; the stub's init, which gives
 * the game its one init callback, runs once that is done, at once when there is no channel.
 */
final class ProxyInitRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final Beldelin.initCallback callback;

	ProxyInitRunnable(BeldelinProxy proxy, Activity activity, Beldelin.initCallback callback) {
		this.proxy = proxy;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// initChannel sees only the activity and the wrapper. Proxy and callback travel inside
		// ChannelInitCallback until the channel reports.
		BeldelinSmsProxy.initChannel(activity, new ChannelInitCallback(proxy, activity, callback));
	}
}
