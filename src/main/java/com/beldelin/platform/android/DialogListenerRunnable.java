/*
 * Reports a plain success, code 0 with an empty message, to a dialog listener whenever it is run,
 * on whatever thread runs it.
 */
package com.beldelin.platform.android;

import android.content.Context;

final class DialogListenerRunnable implements Runnable {
	final Beldelin.DialogListener listener;
	final Context context;

	DialogListenerRunnable(Beldelin.DialogListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void run() {
		listener.onComplete(0, "");
	}
}
