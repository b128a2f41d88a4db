// Stand-in for SK planet T store IAP v13's IapPlugin. getPlugin takes the mode "development" or "release";
// sendPaymentRequest answers the callback's onResponse on the main thread. Nothing is paid on its own: the result
// code is "CANCELED" unless a test's own payNext() call paid the next request, and then it is "0000" with a new
// txid and a receipt (Base64 of the request and txid as JSON). A request without app id, product id or tid answers
// onError.
package com.skplanet.dodo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.skplanet.dodo.pdu.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class IapPlugin {
    private static int paidAhead;
    private static int requests;

    private final String mode;

    private IapPlugin(String mode) {
        this.mode = mode;
    }

    /** Test hook: the next payment request ends paid instead of cancelled. */
    public static synchronized void payNext() {
        paidAhead++;
    }

    /** Test hook: forgets paid requests. */
    public static synchronized void clear() {
        paidAhead = 0;
    }

    public static IapPlugin getPlugin(Context context, String mode) {
        if (!"development".equals(mode) && !"release".equals(mode)) {
            throw new IllegalArgumentException("mode " + mode);
        }
        return new IapPlugin(mode);
    }

    /** Returns the request id the callback's onError names. */
    public String sendPaymentRequest(String appId, String productId, String productName, String tId, String bpInfo,
                                     final AbsRequestCallback callback) {
        final String reqId;
        final Response response;
        synchronized (IapPlugin.class) {
            reqId = "REQ" + (++requests);
            if (isEmpty(appId) || isEmpty(productId) || isEmpty(tId)) {
                response = null;
            } else {
                Response.Result result = new Response.Result();
                if (paidAhead > 0) {
                    paidAhead--;
                    result.code = "0000";
                    result.txid = "TX" + mode.charAt(0) + requests;
                    result.receipt = receipt(appId, productId, tId, result.txid);
                } else {
                    result.code = "CANCELED";
                }
                response = new Response(result);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    callback.onError(reqId, "INVALID_REQUEST", "app id, product id and tid are required");
                } else {
                    callback.onResponse(response);
                }
            }
        });
        return reqId;
    }

    private String receipt(String appId, String productId, String tId, String txid) {
        try {
            String json = new JSONObject().put("appid", appId).put("product_id", productId).put("tid", tId)
                    .put("txid", txid).put("mode", mode).toString();
            return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public abstract static class AbsRequestCallback {
        public AbsRequestCallback() {
        }

        public void onError(String reqId, String errCode, String errMsg) {
        }

        protected void onResponse(Response response) {
        }
    }
}
