/*
 * Queries owned purchases on its own thread and consumes those that have an order id. It then
 * calls the listener directly on this thread, not through postResult.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

final class PurchaseQueryThread extends Thread {
    final GooglePlaySdk.FinishedListener listener;
    final GooglePlaySdk sdk;
    final Activity activity;

    PurchaseQueryThread(GooglePlaySdk sdk, Activity activity, GooglePlaySdk.FinishedListener listener) {
        this.sdk = sdk;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        List<Purchase> purchases = sdk.queryPurchases(activity);
        int code;
        if (purchases == null) {
            code = 6;
        } else if (purchases.size() > 0) {
            code = 0;
        } else {
            code = 8;
        }

        // Consumption runs when purchases were found or when there is no listener, as after
        // onResume. An empty list with a listener skips to the else branch and reports 8.
        if (code == 0 || listener == null) {
            for (Purchase purchase : purchases) {
                boolean consume = false;
                if (!TextUtils.isEmpty(purchase.getOrderId())) {
                    consume = true;
                }
                if (consume) {
                    sdk.consume(activity, purchase, consume);
                }
            }
            // The code follows the list size again. Consumed purchases stay in the list passed on,
            // and consume's own codes are not checked.
            if (listener != null) {
                if (purchases.size() > 0) {
                    code = 0;
                } else {
                    code = 8;
                }
                listener.onFinished(code, "", purchases);
            }
        } else {
            listener.onFinished(code, "", purchases);
        }
    }
}
