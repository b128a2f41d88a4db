/*
 * Runs Beldelin.getOrder off the caller's thread and passes the order's code, message and entity
 * to the listener, which is called on this thread.
 */
package com.beldelin.platform.android;

final class OrderFetchThread extends Thread {
	final String payChannel;
	final Beldelin.GetOrderListener listener;

	OrderFetchThread(String payChannel, final Beldelin.GetOrderListener listener) {
		this.payChannel = payChannel;
		this.listener = listener;
	}

	@Override
	public final void run() {
		BeldelinDataEntity order = Beldelin.getOrder(payChannel);
		listener.onComplete(order.getRetCode(), order.getRetMsg(), order);
	}
}
