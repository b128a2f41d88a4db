/*
 * Background upload of stored purchases. A null key sends all of them, without a listener.
 * Otherwise only that key's purchase is sent, with the listener passed along.
 */
package com.beldelin.platform.android;

/**
 * Sends one kept purchase (key set) or all of them (key null) to the platform server.
 */
final class OrderSendThread extends Thread {
	final BeldelinOrderListUtil util;
	final String key;
	final Beldelin.PurchaseListener listener;

	OrderSendThread(BeldelinOrderListUtil util, String key, Beldelin.PurchaseListener listener) {
		this.util = util;
		this.key = key;
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (key == null)
			util.sendAll();
		else
			util.send(key, listener);
	}
}
