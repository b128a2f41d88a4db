/*
 * Wraps the game's purchase listener for an SMS pay started by BeldelinSmsProxy, keeping the
 * order's price, item, channel and CP order id for logging and reporting when the result comes
 * back.
 */
package com.beldelin.platform.android;

import android.app.Activity;

/**
 * Result of a stand-alone (danji) SMS pay: hides the progress, reports a paid order to the
 * tracker, and passes the result on to the game's listener.
 */
final class DanjiPayCallback implements Beldelin.PurchaseListener {
	final BeldelinSmsProxy proxy;
	final String channel;
	final int price;
	final String itemName;
	final String cpOrderId;
	final String deviceInfo;
	final Activity activity;
	final Beldelin.PurchaseListener listener;

	DanjiPayCallback(BeldelinSmsProxy proxy, String channel, int price, String itemName, String cpOrderId,
			String deviceInfo, Activity activity, Beldelin.PurchaseListener listener) {
		this.proxy = proxy;
		this.channel = channel;
		this.price = price;
		this.itemName = itemName;
		this.cpOrderId = cpOrderId;
		this.deviceInfo = deviceInfo;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int code, String msg) {
		BeldelinUtil.logd("BeldelinSmsProxy", "sms pay:" + channel + ":" + itemName + ":" + code + ":" + msg);
		// The progress dialog is hidden for every result, success or failure, before the game
		// hears of it.
		BeldelinToastUtil.hideProgressDialog();
		if (code == 0)
			BeldelinSdkTracker.reportPaySuccess(String.valueOf(price), cpOrderId, channel);
		if (listener != null)
			listener.onComplete(code, msg);
	}
}
