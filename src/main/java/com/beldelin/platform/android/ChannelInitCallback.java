/*
 * Chains the SMS channel's init to the proxy stub's init, handing the game's own callback on, so
 * only the stub's result reaches the game.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Ends the SMS channel's init by starting the stub's init. Only the first report counts, so the
 * game is called back once.
 */
final class ChannelInitCallback implements Beldelin.initCallback {
	final BeldelinProxy proxy;
	final Activity activity;
	final Beldelin.initCallback callback;
	private boolean done = false;

	ChannelInitCallback(BeldelinProxy proxy, Activity activity, Beldelin.initCallback callback) {
		this.proxy = proxy;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onComplete(int code, Object o) {
		BeldelinUtil.logd("BeldelinProxy", "sms channel init:" + code + ":" + o);
		// A repeated report is still logged above but starts no second stub init.
		if (done)
			return;
		done = true;
		proxy.stub.init(activity, callback);
	}
}
