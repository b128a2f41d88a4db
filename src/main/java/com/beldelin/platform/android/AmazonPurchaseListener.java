/*
 * When the preceding dialog completes, whatever its code, the purchase of productId goes by
 * reflection to a class found by name at run time, created with the application context.
 */
package com.beldelin.platform.android;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Amazon IAP is an optional add-on loaded by name; without it the purchase closes with code 1.
 */
final class AmazonPurchaseListener implements Beldelin.DialogListener {
	final Context context;
	final String productId;

	AmazonPurchaseListener(Context context, String productId) {
		this.context = context;
		this.productId = productId;
	}

	@Override
	public final void onComplete(int code, String msg) {
		try {
			// Any failure ends in purchaseClose with code 1: a missing class, instance or purchase
			// method, or purchase itself throwing.
			Class<?> amazonClass = Class.forName("com.beldelin.platform.android.amazon.AmazonIAP");
			Object amazon = amazonClass.getMethod("instance", Context.class).invoke(amazonClass, context.getApplicationContext());
			Method purchase = amazonClass.getDeclaredMethod("purchase", String.class);
			purchase.invoke(amazon, productId);
		} catch (Exception e) {
			BeldelinUtil.logd("Beldelin", "Amazon IAP not available:" + e.getMessage());
			Beldelin.purchaseClose(1, "Amazon IAP not available");
		}
	}
}
