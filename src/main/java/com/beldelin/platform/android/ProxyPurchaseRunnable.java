/*
 * Carries one purchase request to the proxy's stub when run: product id, amount in cents, count,
 * name and dialog listener, all passed unchanged.
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class ProxyPurchaseRunnable implements Runnable {
	final BeldelinProxy proxy;
	final Activity activity;
	final String productId;
	final int amountInCents;
	final int num;
	final String productName;
	final Beldelin.PurchaseDialogListener listener;

	ProxyPurchaseRunnable(BeldelinProxy proxy, Activity activity, String productId, int amountInCents, int num, String productName,
			Beldelin.PurchaseDialogListener listener) {
		this.proxy = proxy;
		this.activity = activity;
		this.productId = productId;
		this.amountInCents = amountInCents;
		this.num = num;
		this.productName = productName;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The stub is read at run time, so a stub replaced after this was created but before it
		// runs gets the request.
		proxy.stub.purchase(activity, productId, amountInCents, num, productName, listener);
	}
}
