/*
 * Runs on the UI thread for MobileOrderCallback. It caps the quantity, then calls the proxy's
 * doPay with the server's order id and the callback's activity, pay code, pay info and listener.
 */
package com.beldelin.platform.android.carrier;

final class MobileOrderRunnable implements Runnable{

    private final MobileOrderCallback parent;
    private final String orderId;

    MobileOrderRunnable(MobileOrderCallback parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;

    }

    @Override
    public final void run() {
        int quantity;
        // Quantities above 10 fall back to 1
        if (parent.quantity > 10) {
            quantity = 1;
        } else {
            quantity = parent.quantity;
        }
        parent.smsProxy.doPay(parent.activity, parent.payCode, parent.payInfo, quantity, orderId, parent.listener);
    }
}
