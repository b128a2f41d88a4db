/*
 * Drives the SMS channel start-up on the looper it is built with. Each message below 10 re-queues
 * itself 300 ms later, numbered one higher, until the SIM info is ready, so there are at most ten
 * waits. After that it routes, loads and initialises the channel exactly once, with the spinner
 * hidden first.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread steps of BeldelinSmsProxy.initChannel. Merged SDKs start at message 0: read the SIM
 * and wait for SimInfoThread, checking every 300 ms (messages 1..9), then route the channel by
 * SIM. Message 10 (directly when not merged) loads the carrier class and initialises it; without
 * a carrier class the callback gets 1.
 */
final class InitHandler extends Handler {
	final boolean isMerge;
	final Activity activity;
	final Beldelin.initCallback callback;

	InitHandler(Looper looper, boolean isMerge, Activity activity, Beldelin.initCallback callback) {
		super(looper);
		this.isMerge = isMerge;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Example: starting at 0 with the SIM never ready, messages 0..9 each wait 300 ms and
		// message 10 falls through after about 3 s, going on with whatever SIM info exists by
		// then.
		if (msg.what < 10) {
			// Only the first message starts reading the SIM; later ones just poll the ready flag.
			if (msg.what == 0)
				BeldelinSmsProxy.initSimInfo(activity);
			if (!BeldelinSmsProxy.simInfoReady) {
				sendEmptyMessageDelayed(msg.what + 1, 300);
				return;
			}
		}
		// When not merged, smsChannel keeps the value it already had, since this handler does not
		// touch it.
		if (isMerge)
			BeldelinSmsProxy.smsChannel = BeldelinSmsProxy.resolvePayChannel(activity);
		BeldelinSmsProxy.loadChannelInstance();
		// Hidden whether or not a channel class was found.
		BeldelinToastUtil.hideProgressDialog();
		BeldelinUtil.logd("BeldelinSmsProxy", "channel:" + BeldelinSmsProxy.smsChannel);
		if (BeldelinSmsProxy.channelInstance != null)
			BeldelinSmsProxy.channelInstance.init(activity, callback);
		else
			callback.onComplete(1, "channel not available:" + BeldelinSmsProxy.smsChannel);
	}
}
