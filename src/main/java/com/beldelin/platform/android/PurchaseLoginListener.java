/*
 * Keeps every argument of a purchase that first needed a login, so the same purchase call can be
 * replayed on the proxy once the login listener fires.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * The login a purchase asked for: on success the same purchase starts again, otherwise the
 * failure goes to the purchase listener.
 */
final class PurchaseLoginListener implements Beldelin.LoginListener {
	final BeldelinProxy proxy;
	final Activity activity;
	final String productId;
	final int amountInCents;
	final int num;
	final String productName;
	final Beldelin.PurchaseDialogListener listener;

	PurchaseLoginListener(BeldelinProxy proxy, Activity activity, String productId, int amountInCents, int num, String productName,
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
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		// Code 0 retries the purchase with the saved arguments and listener, so the caller hears
		// only the purchase result; a failed login with a null listener is dropped.
		if (code == 0)
			proxy.purchase(activity, productId, amountInCents, num, productName, listener);
		else if (listener != null)
			listener.onComplete(code, msg);
	}
}
