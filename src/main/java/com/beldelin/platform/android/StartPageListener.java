/*
 * Dialog listener for the start page that logs the closing code and then starts the user's loop
 * broadcast.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * The start page dialog reports once, when it closes (any code): the push loop starts then.
 */
final class StartPageListener implements Beldelin.DialogListener {
	final BeldelinUser user;
	final Context context;

	StartPageListener(BeldelinUser user, Context context) {
		this.user = user;
		this.context = context;
	}

	@Override
	public final void onComplete(int code, String msg) {
		BeldelinUtil.logd("BeldelinUser", "start page closed:" + code);
		// This runs for every code, so the loop starts however the dialog ended.
		user.startLoopBroadcast(context);
	}
}
