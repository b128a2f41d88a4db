/*
 * Reports code 3 (Billing Unavailable) to the listener on its own thread, with an empty message
 * and no data.
 */
package com.beldelin.platform.android.google;

final class BillingUnavailableThread extends Thread {
    final GooglePlaySdk.FinishedListener listener;
    final GooglePlaySdk sdk;

    BillingUnavailableThread(GooglePlaySdk sdk, GooglePlaySdk.FinishedListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onFinished(3, "", null);
    }
}
