/*
 * Starts a T-Store purchase and holds the static state its helper classes share. purchase records
 * the app and goods ids as order extras, shows a progress dialog and requests an order. The flow
 * then runs through OrderCallback, PurchaseTask on mainHandler, PaymentCallback and
 * PurchaseCallback.
 */
package com.beldelin.platform.android.tstorev13;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TStoreIAP {
    static String serviceKey;
    static String extraData = "";
    /**
     * PurchaseTask replaces this on every payment.
     */
    static com.skplanet.dodo.IapPlugin iapPlugin = null;
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void purchase(Context context, String appId, String goodsId) {
        List payOrderExt = new ArrayList();
        // Each entry is the key, then quote-colon-quote, then the value; app id A1 gives
        // appId":"A1.
        payOrderExt.add("appId\":\"" + appId);
        payOrderExt.add("goodsId\":\"" + goodsId);
        Beldelin.setPayOrderExt(payOrderExt);
        BeldelinToastUtil.showProgressDialog(context, "", "로드 중...");
        Beldelin.getOrder("tstore", new OrderCallback(context, appId, goodsId));
    }
}
