/*
 * Carries the order id and repeat flag from CmgameOrderCallback to the UI thread. There run hands
 * them, with the callback's activity, pay code and listener, to the proxy's doPay.
 */
package com.beldelin.platform.android.carrier;

final class CmgameOrderRunnable implements Runnable{

    private final CmgameOrderCallback parent;
    private final  boolean isRepeated;
    private final String orderId;

    CmgameOrderRunnable(CmgameOrderCallback parent, boolean isRepeated, String orderId) {
        this.parent = parent;
        this.isRepeated = isRepeated;
        this.orderId = orderId;

    }

    @Override
    public final void run() {
        parent.smsProxy.doPay(parent.activity, isRepeated, parent.payCode, orderId, parent.listener);
    }
}
