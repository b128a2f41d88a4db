/*
 * Runnable that splits its text at "/" into a product and an amount, then starts the purchase with
 * the amount divided by 100 using integer division, so "gem/250" passes "2".
 */
package com.beldelin.platform.android;

import android.app.Activity;

final class AlipayPurchaseTask implements Runnable {
	final String productAndAmount;
	final Activity activity;

	AlipayPurchaseTask(String productAndAmount, Activity activity) {
		this.productAndAmount = productAndAmount;
		this.activity = activity;
	}

	@Override
	public final void run() {
		String[] split = productAndAmount.split("/");
		Beldelin.alipayPurchase(activity, split[0], String.valueOf(Integer.parseInt(split[1]) / 100));
	}
}
