/*
 * Links the Android billing-service binding to the shared GooglePlaySdk. On connection it stores
 * the service interface in sdk.billingService. It then starts a background purchase query whose
 * results go to the listener given at bind time. On disconnection it clears bound and
 * billingService, so the next bindService call binds again.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.beldelin.platform.android.BeldelinUtil;

final class BillingServiceConnection implements ServiceConnection {
    final GooglePlaySdk.FinishedListener listener;
    final GooglePlaySdk sdk;
    final Activity activity;

    BillingServiceConnection(GooglePlaySdk sdk, Activity activity, GooglePlaySdk.FinishedListener listener) {
        this.sdk = sdk;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        BeldelinUtil.logd("beldelin.GooglePlaySdk", "mServiceConn onServiceConnected");
        if (service != null) {
            sdk.billingService = IInAppBillingService.Stub.asInterface(service);
        }

        // The query starts even when service is null; queryPurchases catches the resulting failure
        // and still returns a list.
        sdk.queryPurchasesInBackground(activity, listener);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        sdk.bound = false;
        sdk.billingService = null;
    }
}
