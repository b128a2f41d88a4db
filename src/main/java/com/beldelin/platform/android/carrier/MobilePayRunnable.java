/*
 * Starts a mobile payment without a server order. It caps the quantity, builds an order id from
 * the clock and calls the proxy's doPay, then closes the progress dialog.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class MobilePayRunnable implements Runnable {
    final BeldelinSmsProxy4mobile smsProxy;
    final int quantity;
    final Activity activity;
    final String payCode;
    final String payInfo;
    final Beldelin.PurchaseListener listener;

    MobilePayRunnable(BeldelinSmsProxy4mobile beldelinSmsProxy4mobile, int quantity, Activity activity, String payCode, String payInfo, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4mobile;
        this.quantity = quantity;
        this.activity = activity;
        this.payCode = payCode;
        this.payInfo = payInfo;
        this.listener = purchaseListener;
    }

    public final void run() {
        int quantity;
        // Quantities above 10 fall back to 1
        if(this.quantity > 10){
            quantity = 1;
        }else{
            quantity = this.quantity;
        }
        // Local order id built from the current time
        String orderId = new SimpleDateFormat("yyMMddHHmmssSS", Locale.US).format(new Date());
        this.smsProxy.doPay(this.activity, this.payCode, this.payInfo, quantity, orderId, this.listener);
        // The dialog is closed only after doPay returns, whereas the order callbacks close it
        // before payment is posted.
        BeldelinToastUtil.hideProgressDialog();
    }
}
