/*
 * Runs on the UI thread for UnicomOrderCallback. It calls the proxy's five-argument doPay with the
 * callback's activity, pay code and listener plus the monthType and padded order id.
 */
package com.beldelin.platform.android.carrier;

final class UnicomOrderRunnable implements Runnable {

    private final UnicomOrderCallback parent;
    private final String monthType;
    private final String orderId;

    UnicomOrderRunnable(UnicomOrderCallback parent, String monthType, String orderId) {
        this.parent = parent;
        this.monthType = monthType;
        this.orderId = orderId;

    }


    public final void run() {
        parent.smsProxy.doPay(parent.activity, parent.payCode, monthType, orderId, parent.listener);

    }
}
