/*
 * Starts a telecom payment without a server order. It calls doPay with amount 0 and an empty
 * string as the order id, where the order path passes the callback's amount and the server's order
 * id. No progress dialog is touched here.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;

final class TelecomPayRunnable implements Runnable {
    final BeldelinSmsProxy4telecom smsProxy;
    final Activity activity;
    final String payCode;
    final String payInfo;
    final Beldelin.PurchaseListener listener;

    TelecomPayRunnable(BeldelinSmsProxy4telecom beldelinSmsProxy4telecom, Activity activity, String payCode, String payInfo, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4telecom;
        this.activity = activity;
        this.payCode = payCode;
        this.payInfo = payInfo;
        this.listener = purchaseListener;
    }

    public final void run() {
        // Activity, pay code, pay info and listener are passed through unchanged from the
        // constructor.
        this.smsProxy.doPay(this.activity, this.payCode, this.payInfo, 0, "", this.listener);
    }
}
