/*
 * Starts a unicom payment without a server order. It calls the proxy's four-argument doPay with
 * activity, pay code, pay info and listener, whereas the order path uses the five-argument form
 * with monthType and a padded order id.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;

final class UnicomPayRunnable implements Runnable {
    final BeldelinSmsProxy4unicom smsProxy;
    final Activity activity;
    final String payCode;
    final String payInfo;
    final Beldelin.PurchaseListener listener;

    UnicomPayRunnable(BeldelinSmsProxy4unicom beldelinSmsProxy4unicom, Activity activity, String payCode, String payInfo, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4unicom;
        this.activity = activity;
        this.payCode = payCode;
        this.payInfo = payInfo;
        this.listener = purchaseListener;
    }

    public final void run() {
        // All arguments are passed through unchanged from the constructor.
        this.smsProxy.doPay(this.activity, this.payCode, this.payInfo, this.listener);
    }
}
