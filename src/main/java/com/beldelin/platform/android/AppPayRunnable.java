/*
 * When run, creates and shows a BeldelinPaymentAppDialog for the given order id and pay count.
 */
package com.beldelin.platform.android;

import android.content.Context;

final class AppPayRunnable implements Runnable {
	final Context context;
	final String orderId;
	final int payCount;

	AppPayRunnable(Context context, String orderId, int payCount) {
		this.context = context;
		this.orderId = orderId;
		this.payCount = payCount;
	}

	@Override
	public final void run() {
		new BeldelinPaymentAppDialog(context, orderId, payCount).show();
	}
}
