/*
 * Forwards a purchase result unchanged to the wrapped listener, if there is one; a null listener
 * drops it.
 */
package com.beldelin.platform.android;

final class PurchaseSuccessListenerWrapper implements Beldelin.PurchaseListener {
	final BeldelinProxy proxy;
	final Beldelin.PurchaseListener listener;

	PurchaseSuccessListenerWrapper(BeldelinProxy proxy, Beldelin.PurchaseListener listener) {
		this.proxy = proxy;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int code, String msg) {
		if (listener != null)
			listener.onComplete(code, msg);
	}
}
