/*
 * Wraps the Play Store in-app billing service in a process-wide singleton. getPromotions,
 * getSkuDetails and purchase all go through bindService, whose listener receives the owned
 * purchases once the service is connected. The fields bound, billingService and serviceConnection
 * are shared with BillingServiceConnection and the worker threads. Purchases returned to
 * onActivityResult or found by a query are consumed through consume, which first submits the ones
 * with an order id to BeldelinOrderListUtil.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinLang;
import com.beldelin.platform.android.BeldelinOrderListUtil;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

public class GooglePlaySdk {
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way in.
     */
    private static final GooglePlaySdk instance = new GooglePlaySdk();

    /**
     * Indexed by billing response code, so code 3 maps to "3:Billing Unavailable";
     * FinishedRunnable uses it for codes 0 to 8.
     */
    static final String[] responseMessages = new String[]{"0:OK",
            "1:User Canceled",
            "2:Unknown",
            "3:Billing Unavailable",
            "4:Item unavailable",
            "5:Developer Error",
            "6:Error",
            "7:Item Already Owned",
            "8:Item not owned"
    };

    /**
     * Indexed by -1000 minus the code, so -1003 maps to index 3. onActivityResult also indexes it
     * directly.
     */
    static final String[] iabErrorMessages = new String[]{"0:OK/",
            "-1001:Remote exception during initialization",
            "-1002:Bad response received",
            "-1003:Purchase signature verification failed",
            "-1004:Send intent failed",
            "-1005:User cancelled",
            "-1006:Unknown purchase response",
            "-1007:Missing token",
            "-1008:Unknown error",
            "-1009:Subscriptions not available",
            "-1010:Invalid consumption attempt",
    };

    public interface FinishedListener<T> {
        void onFinished(int resultCode, String message, T data);
    }

    /**
     * bound holds the result of the last bind attempt, and billingService is set only once the
     * connection arrives. bindService and consume check both fields.
     */
    boolean bound = false;
    IInAppBillingService billingService = null;
    private ServiceConnection serviceConnection = null;
    /**
     * Receives the outcome of the purchase flow in onActivityResult; purchase clears it before
     * each flow starts.
     */
    FinishedListener<Purchase> purchaseListener = null;

    private GooglePlaySdk() {
    }

    public static GooglePlaySdk getInstance() {
        return instance;
    }

    /**
     * Runs consume on a new thread, and the outcome is posted through postResult with the purchase
     * as data.
     */
    public void consumePurchase(Activity activity, Purchase purchase, FinishedListener<Purchase> listener) {
        new PurchaseConsumeThread(this, activity, purchase, listener).start();
    }

    /**
     * Returns a billing response code. It starts at 3 (Billing Unavailable), so an unbound or
     * unconnected service reports that. With callback true, the purchase goes to
     * BeldelinOrderListUtil before it is consumed.
     */
    final int consume(Activity activity, Purchase purchase, boolean callback) {
        int ret = 3;
        BeldelinUtil.logd("beldelin.GooglePlaySdk", "consume:" + purchase);
        if (callback) {
            Bundle data = new Bundle();
            data.putString("channel", "googleplay");
            data.putString("signture_data", purchase.getOriginalJson());
            data.putString("signture", purchase.getSignature());
            data.putString("goods_id", purchase.getSku() + "___" + purchase.getDeveloperPayload());
            data.putString("order_id", purchase.getDeveloperPayload());
            data.putString("pay_partners_order_id", Beldelin.getPartenersOrderId());

            BeldelinOrderListUtil.getInstance(activity).platFormPurchase(data);
            BeldelinOrderListUtil.getInstance(activity).doUnFinishedPurchase();
        }

        // Consumption needs a bound, connected service; otherwise ret stays 3. Any exception from
        // the remote call becomes 6 (Error).
        if (bound && serviceConnection != null && billingService != null) {
            try {
                // Uses API version 3 and consumes by purchase token; the store's response code is
                // returned as is.
                ret = billingService.consumePurchase(3, activity.getPackageName(), purchase.getToken());
            } catch (Exception e) {
                ret = 6;
                Log.e("beldelin.GooglePlaySdk", e.getMessage(), e);
            }
        }
        return ret;
    }

    /**
     * Uses getBuyIntentExtraParams when billing API version 6 is supported, otherwise getBuyIntent.
     */
    static Bundle getBuyIntent(GooglePlaySdk sdk, String packageName, String sku, String developerPayload,
                               Bundle extraParams) throws RemoteException {
        Bundle buyIntentBundle;
        // isBillingSupported returns response code 0 when version 6 is supported. Any other code
        // falls back to version 3 getBuyIntent, which takes no extra params, so extraParams is not
        // sent.
        if (sdk.billingService.isBillingSupported(6, packageName, "inapp") == 0) {
            BeldelinUtil.logd("beldelin.GooglePlaySdk", "use getBuyIntentExtraParams:" + extraParams);
            buyIntentBundle = sdk.billingService.getBuyIntentExtraParams(6, packageName, sku, "inapp", developerPayload, extraParams);
        } else {
            BeldelinUtil.logd("beldelin.GooglePlaySdk", "use getBuyIntent");
            buyIntentBundle = sdk.billingService.getBuyIntent(3, packageName, sku, "inapp", developerPayload);
        }
        return buyIntentBundle;
    }

    /**
     * The listener runs on BeldelinToastUtil.handler's thread, not the caller's. With a null
     * listener the result is dropped.
     */
    static void postResult(GooglePlaySdk sdk, FinishedListener listener, int resultCode, Object data) {
        if (listener != null) {
            BeldelinToastUtil.handler.post(new FinishedRunnable(sdk, resultCode, listener, data));
        }
    }

    /**
     * Queries owned purchases and reports those without an order id.
     */
    public void getPromotions(Activity activity, FinishedListener<List<Purchase>> listener) {
        // PromotionsFilterListener receives the owned purchases and keeps only those without an
        // order id before posting to listener.
        bindService(activity, new PromotionsFilterListener(this, listener));
    }

    public void getSkuDetails(Activity activity, ArrayList<String> skus, FinishedListener<ArrayList<String>> listener) {
        bindService(activity, new QueryDetailsListener(this, skus, activity, listener));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 9003 is handled. A resultCode of -1 is Activity.RESULT_OK and 0 is
        // RESULT_CANCELED.
        if (requestCode == 9003) {
            if (resultCode == -1) {
                try {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    if (purchaseData != null && signature != null) {
                        Purchase purchase = new Purchase("inapp", purchaseData, signature);
                        // A purchase with an order id is consumed first and reported after
                        // consumption; one without an order id is reported at once with code 0 and
                        // is not consumed.
                        if (!TextUtils.isEmpty(purchase.getOrderId())) {
                            consumePurchase(activity, purchase, purchaseListener);
                        } else {
                            purchaseListener.onFinished(0, iabErrorMessages[0], purchase);
                        }
                    } else if (purchaseListener != null) {
                        purchaseListener.onFinished(6, iabErrorMessages[6], null);
                    }
                } catch (Exception e) {
                    Log.e("beldelin.GooglePlaySdk", "onActivityResult:" + e.getMessage(), e);

                    if (purchaseListener != null) {
                        purchaseListener.onFinished(6, iabErrorMessages[6], null);
                    }
                }
            } else if (resultCode == 0 && purchaseListener != null) {
                purchaseListener.onFinished(-1005, iabErrorMessages[5], null);
            } else if (purchaseListener != null) {
                purchaseListener.onFinished(6, iabErrorMessages[6], null);
            }
        }
    }

    public void onDestroy(Activity activity) {
        // Only a binding made here is undone. An unbindService failure is ignored, so the fields
        // are still reset and the next bindService binds afresh.
        if (bound && serviceConnection != null) {
            try {
                activity.unbindService(serviceConnection);
            } catch (Exception ignored) {
            }

            bound = false;
            billingService = null;
            serviceConnection = null;
        }
    }

    public void onResume(Activity activity) {
        // Binds with no listener. Once connected, PurchaseQueryThread consumes each owned purchase
        // that has an order id and reports nothing.
        if (!bound) {
            bindService(activity, null);
        }
    }

    final void queryPurchasesInBackground(Activity activity, FinishedListener<List<Purchase>> listener) {
        new PurchaseQueryThread(this, activity, listener).start();
    }

    final List<Purchase> queryPurchases(Activity activity) {
        // Pages through owned in-app purchases, following the continuation token until it comes
        // back empty. Any exception, including one from a null billingService, ends the loop and
        // returns what has been collected so far, so the result is never null.
        int code = 0;
        ArrayList<Purchase> ret = new ArrayList<Purchase>();
        String token = null;
        try {
            do {
                BeldelinUtil.logd("beldelin.GooglePlaySdk", "Calling getPurchases with continuation token: " + token);
                Bundle ownedItems = billingService.getPurchases(3, activity.getPackageName(), "inapp", token);
                code = ownedItems.getInt("RESPONSE_CODE");
                // A page with a non-zero code adds nothing, but its continuation token is still
                // followed.
                if (code == 0) {
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // The data and signature lists are paired by index.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        ret.add(new Purchase("inapp", purchaseDataList.get(i), signatureList.get(i)));
                    }
                }

                token = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(token));
        } catch (Exception e) {
            Log.e("beldelin.GooglePlaySdk", e.getMessage(), e);
        }

        return ret;
    }

    protected void purchase(Activity activity, String sku, int ageLimit) {
        BeldelinToastUtil.showProgressDialog(activity, "", BeldelinLang.getInstance().loading());

        // Clearing the field first leaves no listener from an earlier call in place when this flow
        // starts.
        purchaseListener = null;
        bindService(activity, new PurchaseFlowListener(this, sku, ageLimit, activity));
    }

    private void bindService(Activity activity, FinishedListener<List<Purchase>> listener) {
        BeldelinUtil.logd("beldelin.GooglePlaySdk", "bindService:" + bound);
        // There are three cases. If unbound, it binds or reports the service unavailable. If bound
        // and connected, it queries at once. If bound but still connecting, this listener is
        // dropped; only the listener given at bind time runs on connection.
        if (!bound) {
            Intent iapIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            iapIntent.setPackage("com.android.vending");
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentServices(iapIntent, 0);
            // No installed service answers the billing intent, so the listener gets 3 on a
            // separate thread and bound stays false.
            if (resolveInfos == null || resolveInfos.isEmpty()) {
                if (listener != null) {
                    new BillingUnavailableThread(this, listener).start();
                }
            } else {
                serviceConnection = new BillingServiceConnection(this, activity, listener);
                // bound takes bindService's return value, so a refused bind leaves bound false and
                // the next call tries again. The listener runs later, from onServiceConnected.
                bound = activity.bindService(iapIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else if (billingService != null) {
            queryPurchasesInBackground(activity, listener);
        }
    }
}
