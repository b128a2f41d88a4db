/*
 * Opens the purchase history URL in a payment web dialog when run; the false third argument is
 * what turns off the close question.
 */
package com.beldelin.platform.android;

import android.content.Context;

/**
 * The history page closes without the "close the payment page?" question.
 */
final class PurchaseHistoryRunnable implements Runnable {
	final Context context;
	final String url;

	PurchaseHistoryRunnable(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public final void run() {
		new BeldeLinPaymentDialog(context, url, false).show();
	}
}
