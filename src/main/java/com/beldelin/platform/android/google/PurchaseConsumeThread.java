/*
 * Consumes one purchase off the calling thread and posts consume's code, with the purchase, to the
 * listener.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.text.TextUtils;

final class PurchaseConsumeThread extends Thread {
    final GooglePlaySdk.FinishedListener listener;
    final GooglePlaySdk sdk;
    final Purchase purchase;
    final Activity activity;

    PurchaseConsumeThread(GooglePlaySdk sdk, Activity activity, Purchase purchase, GooglePlaySdk.FinishedListener listener) {
        this.sdk = sdk;
        this.activity = activity;
        this.purchase = purchase;
        this.listener = listener;

    }

    @Override
    public final void run() {
        // Only a purchase with an order id is also submitted to the order list before it is
        // consumed.
        int code = sdk.consume(activity, purchase, !TextUtils.isEmpty(purchase.getOrderId()));
        GooglePlaySdk.postResult(sdk, listener, code, purchase);
    }
}
