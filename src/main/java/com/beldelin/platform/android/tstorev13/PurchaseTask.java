package com.beldelin.platform.android.tstorev13;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.skplanet.dodo.IapPlugin;

import java.util.Calendar;

final class PurchaseTask
        implements Runnable {
    PurchaseTask(OrderCallback paramOrderCallback, String paramString) {
        this.callback = paramOrderCallback;
        this.orderId = paramString;
    }

    public final void run() {
        Context localContext = this.callback.context;
        String str3 = this.callback.appId;
        String str1 = this.callback.goodsId;
        // An empty app id or goods id returns without a request, without closing the purchase, and
        // with no callback.
        if ((str3.equals("")) || (str1.equals(""))) {
            return;
        }
        // Transaction id is goodsId_orderId_millis, e.g. G1_123_1700000000123. PaymentCallback
        // reads part 2 back, so neither id may contain an underscore.
        String str2 = str1 + "_" + this.orderId + "_" + Calendar.getInstance().getTimeInMillis();
        // The plugin is rebuilt for every purchase. Beldelin debug mode selects "development".
        TStoreIAP.iapPlugin = IapPlugin.getPlugin(localContext, Beldelin.isDebug() ? "development" : "release");
        TStoreIAP.iapPlugin.sendPaymentRequest(str3, str1, TStoreIAP.extraData, str2, TStoreIAP.serviceKey, new PaymentCallback(localContext, str3, str1, str2, this.orderId));
    }

    final OrderCallback callback;
    final String orderId;
}
