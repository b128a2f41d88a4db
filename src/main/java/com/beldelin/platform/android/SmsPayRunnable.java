/*
 * Runnable that defers an SMS payment: when run, it calls smsPay on the SMS proxy with the stored
 * order id, product name, amount in cents and listener.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class SmsPayRunnable implements Runnable {
	final BeldelinProxy proxy;
	final BeldelinSmsProxy smsProxy;
	final Activity activity;
	final String outTradeNo;
	final String productName;
	final int amountInCents;
	final Beldelin.PurchaseListener listener;

	SmsPayRunnable(BeldelinProxy proxy, BeldelinSmsProxy smsProxy, Activity activity, String outTradeNo, String productName,
			int amountInCents, Beldelin.PurchaseListener listener) {
		this.proxy = proxy;
		this.smsProxy = smsProxy;
		this.activity = activity;
		this.outTradeNo = outTradeNo;
		this.productName = productName;
		this.amountInCents = amountInCents;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Mind the argument order: productName goes in as itemName and outTradeNo as cpOrderId,
		// which differs from the constructor's order.
		smsProxy.smsPay(activity, productName, outTradeNo, amountInCents, listener);
	}
}
