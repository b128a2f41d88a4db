// Stand-in for the Play Store billing service's binder: answers IInAppBillingService calls from
// InAppBillingService's in-memory purchases. Response codes: 0 OK, 3 billing unavailable,
// 5 developer error, 7 item already owned, 8 item not owned.
package com.android.vending.billing.standin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BillingBinder extends IInAppBillingService.Stub {
    private static int buyRequests = 0;

    final Context context;

    BillingBinder(Context context) {
        this.context = context;
    }

    private static boolean supported(int apiVersion, String type) {
        // Only the inapp type passes, so subs calls get 3 (billing unavailable) here, whereas the
        // Play Store billing service also accepts subscriptions.
        return apiVersion >= 3 && apiVersion <= 6 && "inapp".equals(type);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return supported(apiVersion, type) ? 0 : 3;
    }

    /** One DETAILS_LIST entry per requested sku, made from the sku itself (the stand-in has no catalogue). */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle ret = new Bundle();
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (!supported(apiVersion, type)) {
            ret.putInt("RESPONSE_CODE", 3);
            return ret;
        }
        if (skus == null) {
            ret.putInt("RESPONSE_CODE", 5);
            return ret;
        }
        ArrayList<String> details = new ArrayList<String>();
        try {
            for (String sku : skus) {
                // Entries carry no price, price_amount_micros or price_currency_code, all of which
                // the Play Store includes.
                details.add(new JSONObject().put("productId", sku).put("type", type).put("title", sku).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ret.putInt("RESPONSE_CODE", 0);
        ret.putStringArrayList("DETAILS_LIST", details);
        return ret;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return getBuyIntentExtraParams(apiVersion, packageName, sku, type, developerPayload, null);
    }

    /** BUY_INTENT opens BuyActivity, which ends cancelled unless a test paid for the sku. */
    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                          String developerPayload, Bundle extraParams) {
        // extraParams is ignored here, while the Play Store reads purchase options from it.
        Bundle ret = new Bundle();
        if (!supported(apiVersion, type)) {
            ret.putInt("RESPONSE_CODE", 3);
            return ret;
        }
        if (sku == null || sku.isEmpty()) {
            ret.putInt("RESPONSE_CODE", 5);
            return ret;
        }
        for (InAppBillingService.OwnedPurchase p : InAppBillingService.ownedBy(packageName)) {
            if (p.sku.equals(sku)) {
                ret.putInt("RESPONSE_CODE", 7);
                return ret;
            }
        }
        Intent buy = new Intent(context, BuyActivity.class)
                .putExtra(BuyActivity.EXTRA_PACKAGE, packageName)
                .putExtra(BuyActivity.EXTRA_SKU, sku)
                .putExtra(BuyActivity.EXTRA_PAYLOAD, developerPayload);
        int requestCode;
        synchronized (BillingBinder.class) {
            requestCode = ++buyRequests;
        }
        ret.putInt("RESPONSE_CODE", 0);
        ret.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, requestCode, buy,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        return ret;
    }

    /** All owned purchases of the package in one page (no continuation token). */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle ret = new Bundle();
        if (!supported(apiVersion, type)) {
            ret.putInt("RESPONSE_CODE", 3);
            return ret;
        }
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        List<InAppBillingService.OwnedPurchase> list = InAppBillingService.ownedBy(packageName);
        for (InAppBillingService.OwnedPurchase p : list) {
            skus.add(p.sku);
            data.add(p.json);
            signatures.add(p.signature);
        }
        ret.putInt("RESPONSE_CODE", 0);
        ret.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        ret.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        ret.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return ret;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (apiVersion < 3) {
            return 3;
        }
        return InAppBillingService.consume(packageName, purchaseToken) ? 0 : 8;
    }
}
