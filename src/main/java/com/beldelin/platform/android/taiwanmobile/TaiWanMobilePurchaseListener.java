/*
 * Receives the platform's verdict on a finished Taiwan Mobile billing. It hides the progress
 * dialog, logs the result and shows a success message only on code 0. On every code it then
 * finishes the activity and closes the purchase with a message carrying the code and msg; for
 * example, code 5 and msg "x" give "TaiWanMobileActivity onReturnResult:[5]x".
 */
package com.beldelin.platform.android.taiwanmobile;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

final class TaiWanMobilePurchaseListener implements Beldelin.PurchaseListener {
    @Override
    public void onComplete(int code, String msg) {
        BeldelinToastUtil.hideProgressDialog();
        if (code == 0) {
            BeldelinUtil.logd("beldelinTaiWanMobileActivity", ":twMobilePurchasePlatForm TwMobile Pay Success.");
            BeldelinToastUtil.showMessage(activity.getApplicationContext(), "購買成功");
        } else {
            BeldelinUtil.logd("beldelinTaiWanMobileActivity", ":twMobilePurchasePlatForm TwMobile Pay error." + msg);
        }
        activity.finish();
        Beldelin.purchaseClose("TaiWanMobileActivity onReturnResult:[" + code + "]" + msg);
    }

    final TaiWanMobileActivity.inAPP iap;
    final TaiWanMobileActivity activity;

    TaiWanMobilePurchaseListener(TaiWanMobileActivity.inAPP iap, TaiWanMobileActivity activity) {
        this.iap = iap;
        this.activity = activity;
    }
}
