/*
 * Init callback that holds the arguments of an smsPay call so the call can be replayed once
 * initialisation reports its outcome.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * smsPay called before the channel was initialised: once init succeeds the same pay call runs
 * again; a failed init ends the purchase with code 1.
 */
final class SmsPayAfterInit implements Beldelin.initCallback {
	final BeldelinSmsProxy proxy;
	final Activity activity;
	final String itemName;
	final String cpOrderId;
	final int price;
	final Beldelin.PurchaseListener listener;

	SmsPayAfterInit(BeldelinSmsProxy proxy, Activity activity, String itemName, String cpOrderId, int price,
			Beldelin.PurchaseListener listener) {
		this.proxy = proxy;
		this.activity = activity;
		this.itemName = itemName;
		this.cpOrderId = cpOrderId;
		this.price = price;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int code, Object o) {
		BeldelinUtil.logd("BeldelinSmsProxy", "init before pay:" + code + ":" + o);
		if (code == 0) {
			// The replay goes through smsPay again with the same listener, so the normal pay path
			// runs now that init has succeeded.
			proxy.smsPay(activity, itemName, cpOrderId, price, listener);
		} else {
			// The progress dialog is hidden before the listener hears code 1, so the UI is not
			// left with a spinner; the init object is appended, so an o of x gives "init
			// failed:x".
			BeldelinToastUtil.hideProgressDialog();
			if (listener != null)
				listener.onComplete(1, "init failed:" + o);
		}
	}
}
