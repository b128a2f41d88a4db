/*
 * Runs on the UI thread for TelecomOrderCallback. It passes the server's order id, together with
 * the callback's activity, pay code, pay info, amount and listener, to the proxy's doPay.
 */
package com.beldelin.platform.android.carrier;

final class TelecomOrderRunnable implements Runnable{

    private final TelecomOrderCallback parent;
    private final String orderId;

    TelecomOrderRunnable(TelecomOrderCallback parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;

    }

    @Override
    public final void run() {
        parent.smsProxy.doPay(parent.activity, parent.payCode, parent.payInfo, parent.amount, orderId, parent.listener);
    }
}
