/*
 * Listener for the side order request of a stand-alone SMS pay. Its answer never changes the pay's
 * flow.
 */
package com.beldelin.platform.android;

/**
 * Result of the "sms" order request that smsPay sends beside a stand-alone (danji) pay: logged
 * only, the pay itself goes on with the local order id.
 */
final class OrderCallback implements Beldelin.GetOrderListener {
	final BeldelinSmsProxy proxy;

	OrderCallback(BeldelinSmsProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinDataEntity data) {
		// A null data logs an empty tail instead of throwing.
		BeldelinUtil.logd("BeldelinSmsProxy", "sms order:" + code + ":" + msg + ":" + (data == null ? "" : data.getData()));
	}
}
