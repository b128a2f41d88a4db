// Stand-in for the Play Store's billing service, the one bound through the intent action
// com.android.vending.billing.InAppBillingService.BIND. It keeps owned purchases in memory. Nothing is
// ever paid on its own: a buy screen ends cancelled and nothing is owned, unless a test's own call
// (addPurchase, payNextBuy) says otherwise. Signatures are Base64(SHA-1(purchase JSON)): no key.
package com.android.vending.billing.standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService extends Service {
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";

    static final class OwnedPurchase {
        final String packageName;
        final String sku;
        final String token;
        final String json;
        final String signature;

        OwnedPurchase(String packageName, String sku, String token, String json) {
            this.packageName = packageName;
            this.sku = sku;
            this.token = token;
            this.json = json;
            this.signature = sign(json);
        }
    }

    /** Unconsumed purchases by purchase token. */
    private static final Map<String, OwnedPurchase> owned = new LinkedHashMap<String, OwnedPurchase>();
    private static final List<String> consumed = new ArrayList<String>();
    /** Skus whose next buy screen ends paid, one entry per buy. */
    private static final List<String> paidBuys = new ArrayList<String>();
    private static int orderCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return new BillingBinder(this);
    }

    /**
     * Test hook: puts an owned, unconsumed purchase in place and returns its JSON. A null or empty
     * orderId makes one without an orderId (a promo code or test purchase).
     */
    public static synchronized String addPurchase(String packageName, String sku, String orderId, String developerPayload) {
        return own(packageName, sku, orderId, developerPayload).json;
    }

    /** Test hook: the next buy screen for this sku ends paid instead of cancelled. */
    public static synchronized void payNextBuy(String sku) {
        paidBuys.add(sku);
    }

    /** Test hook: the JSON of every purchase still owned. */
    public static synchronized List<String> ownedPurchases() {
        List<String> list = new ArrayList<String>();
        for (OwnedPurchase p : owned.values()) {
            list.add(p.json);
        }
        return list;
    }

    /** Test hook: the JSON of every purchase consumed so far, in order. */
    public static synchronized List<String> consumedPurchases() {
        return new ArrayList<String>(consumed);
    }

    /** Test hook: forgets all purchases and pending paid buys. */
    public static synchronized void clear() {
        owned.clear();
        consumed.clear();
        paidBuys.clear();
    }

    /** Ends a buy screen: the new purchase if a test paid for this sku, else null (cancelled). */
    static synchronized OwnedPurchase completeBuy(String packageName, String sku, String developerPayload) {
        if (!paidBuys.remove(sku)) {
            return null;
        }
        orderCount++;
        return own(packageName, sku, "GPA.standin-" + orderCount, developerPayload);
    }

    static synchronized List<OwnedPurchase> ownedBy(String packageName) {
        List<OwnedPurchase> list = new ArrayList<OwnedPurchase>();
        for (OwnedPurchase p : owned.values()) {
            if (p.packageName.equals(packageName)) {
                list.add(p);
            }
        }
        return list;
    }

    static synchronized boolean consume(String packageName, String token) {
        OwnedPurchase p = owned.get(token);
        if (p == null || !p.packageName.equals(packageName)) {
            return false;
        }
        owned.remove(token);
        consumed.add(p.json);
        return true;
    }

    private static OwnedPurchase own(String packageName, String sku, String orderId, String developerPayload) {
        String token = "standin." + UUID.randomUUID();
        JSONObject json = new JSONObject();
        try {
            if (orderId != null && !orderId.isEmpty()) {
                json.put("orderId", orderId);
            }
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", developerPayload == null ? "" : developerPayload);
            json.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OwnedPurchase p = new OwnedPurchase(packageName, sku, token, json.toString());
        owned.put(token, p);
        return p;
    }

    private static String sign(String json) {
        try {
            // A purchase check against the app's Play license key expects an SHA1withRSA
            // signature, so it rejects these digests.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
