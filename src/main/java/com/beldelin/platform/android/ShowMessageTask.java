/*
 * Runnable that shows a toast with the given text and duration, keeping the single live toast in
 * the shared BeldelinToastUtil.toast field.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.widget.Toast;

/**
 * A new message replaces the toast still showing.
 */
final class ShowMessageTask implements Runnable {
	final Context context;
	final String message;
	final int duration;

	ShowMessageTask(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public final void run() {
		// Cancelling first stops toasts from queueing up behind one another when messages arrive
		// quickly.
		if (BeldelinToastUtil.toast != null)
			BeldelinToastUtil.toast.cancel();
		BeldelinToastUtil.toast = Toast.makeText(context, message, duration);
		BeldelinToastUtil.toast.show();
	}
}
