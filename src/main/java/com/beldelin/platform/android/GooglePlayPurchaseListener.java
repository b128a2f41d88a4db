/*
 * Continues a purchase once a preceding dialog reports: a negative code closes the purchase with
 * that code and message, otherwise the Play purchase starts for the stored product.
 */
package com.beldelin.platform.android;

import android.app.Activity;

import com.beldelin.platform.android.google.GooglePlaySdk;

import java.lang.reflect.Method;

/**
 * Starts the Play purchase through GooglePlaySdk.purchase, which is protected in its package;
 * 0 means no age limit.
 */
final class GooglePlayPurchaseListener implements Beldelin.DialogListener {
	final Activity activity;
	final String productCode;

	GooglePlayPurchaseListener(Activity activity, String productCode) {
		this.activity = activity;
		this.productCode = productCode;
	}

	@Override
	public final void onComplete(int code, String msg) {
		if (code < 0) {
			Beldelin.purchaseClose(code, msg);
			return;
		}
		try {
			// getDeclaredMethod plus setAccessible reach the non-public method from this package;
			// any lookup or invocation failure closes the purchase with code 6.
			Method method = GooglePlaySdk.class.getDeclaredMethod("purchase", Activity.class, String.class, int.class);
			method.setAccessible(true);
			method.invoke(GooglePlaySdk.getInstance(), activity, productCode, 0);
		} catch (Exception e) {
			BeldelinUtil.logd("Beldelin", "googlePlayPurchase:" + e.getMessage());
			Beldelin.purchaseClose(6, "GooglePlaySdk not available");
		}
	}
}
