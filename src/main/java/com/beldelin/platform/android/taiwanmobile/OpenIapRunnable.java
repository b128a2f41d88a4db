/*
 * Runs on the UI thread once an order id exists: it creates a fresh inAPP bound to the activity
 * and requests IAP info with the stored login data and goods id.
 */
package com.beldelin.platform.android.taiwanmobile;

final class OpenIapRunnable implements Runnable {
    final TaiWanMobileOrderListener orderListener;

    OpenIapRunnable(TaiWanMobileOrderListener orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    public void run() {
        TaiWanMobileActivity.iap = orderListener.activity.new inAPP();
        TaiWanMobileActivity.iap.getIAPInfo(orderListener.activity, TaiWanMobileActivity.loginData, TaiWanMobileActivity.goodsId, "0", "");
    }
}
