/*
 * Runnable that OrderCallback posts to the main thread once the server has returned an order id.
 * It builds a transaction id, obtains a T-Store plugin for debug or release and sends the payment
 * request, whose result goes to a new PaymentCallback.
 */
package com.beldelin.platform.android.tstorev13;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.skplanet.dodo.IapPlugin;

import java.util.Calendar;

final class PurchaseTask
        implements Runnable {
    PurchaseTask(OrderCallback callback, String orderId) {
        this.callback = callback;
        this.orderId = orderId;
    }

    public final void run() {
        Context context = this.callback.context;
        String appId = this.callback.appId;
        String goodsId = this.callback.goodsId;
        // With an empty app or goods id it returns without sending a request and without calling
        // purchaseClose.
        if ((appId.equals("")) || (goodsId.equals(""))) {
            return;
        }
        // For goods G1, order 42 and time 1234567890123 ms the id is G1_42_1234567890123;
        // PaymentCallback reads the date back out of the third part.
        String txId = goodsId + "_" + this.orderId + "_" + Calendar.getInstance().getTimeInMillis();
        // The plugin is rebuilt for every purchase. Beldelin debug mode selects "development".
        TStoreIAP.iapPlugin = IapPlugin.getPlugin(context, Beldelin.isDebug() ? "development" : "release");
        // extraData and serviceKey are the statics shared through TStoreIAP.
        TStoreIAP.iapPlugin.sendPaymentRequest(appId, goodsId, TStoreIAP.extraData, txId, TStoreIAP.serviceKey, new PaymentCallback(context, appId, goodsId, txId, this.orderId));
    }

    final OrderCallback callback;
    final String orderId;
}
