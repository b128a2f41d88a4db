/*
 * Continuation of the pay check. It holds every purchase argument so that doPurchase can run later
 * with them unchanged.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * The answer of the pay check: allowed goes on to doPurchase, anything else ends the purchase.
 */
final class PurchaseCheckCallback implements Beldelin.DialogListener {
	final BeldelinProxyStubImpl stub;
	final Activity activity;
	final String productId;
	final int price;
	final String extinfo;
	final Beldelin.PurchaseDialogListener listener;
	final PurchaseLoadingDialog dialog;

	PurchaseCheckCallback(BeldelinProxyStubImpl stub, Activity activity, String productId, int price, String extinfo,
			Beldelin.PurchaseDialogListener listener, PurchaseLoadingDialog dialog) {
		this.stub = stub;
		this.activity = activity;
		this.productId = productId;
		this.price = price;
		this.extinfo = extinfo;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(int code, String msg) {
		// The loading dialog closes on every answer, before the purchase starts or the refusal is
		// reported.
		dialog.dismiss();
		if (code == 0)
			stub.doPurchase(activity, productId, price, extinfo, listener);
		else if (listener != null)
			listener.onComplete(code, msg);
	}
}
