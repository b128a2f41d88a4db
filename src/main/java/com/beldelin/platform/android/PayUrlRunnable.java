/*
 * Opens a payment web dialog at the given URL, on whatever thread runs it.
 */
package com.beldelin.platform.android;

import android.content.Context;

final class PayUrlRunnable implements Runnable {
	final Context context;
	final String url;

	PayUrlRunnable(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public final void run() {
		new BeldeLinPaymentDialog(context, url).show();
	}
}
