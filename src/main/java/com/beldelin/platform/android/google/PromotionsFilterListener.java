/*
 * Narrows a purchase query to the purchases without an order id and posts them with a code
 * recomputed from that filtered list.
 */
package com.beldelin.platform.android.google;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class PromotionsFilterListener implements GooglePlaySdk.FinishedListener<List<Purchase>> {
    final GooglePlaySdk sdk;
    final GooglePlaySdk.FinishedListener listener;

    PromotionsFilterListener(GooglePlaySdk sdk, GooglePlaySdk.FinishedListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void onFinished(int code, String msg, List<Purchase> purchases) {
        List<Purchase> validPurchases = new ArrayList<Purchase>();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (TextUtils.isEmpty(purchase.getOrderId())) {
                    validPurchases.add(purchase);
                }
            }
        }
        // The incoming code is ignored: null purchases give 6, at least one kept purchase gives 0,
        // and none gives 8. For example, three purchases of which one lacks an order id post that
        // one purchase with 0.
        if (purchases == null) {
            code = 6;
        } else if (validPurchases.size() > 0) {
            code = 0;
        } else {
            code = 8;
        }

        GooglePlaySdk.postResult(sdk, listener, code, validPurchases);
    }
}
