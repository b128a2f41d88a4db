/*
 * Last step of the T-Store flow. It receives the server's verdict on the receipt that
 * PaymentCallback forwarded and hides that step's progress dialog. It then shows one of two
 * messages depending on whether code is 0, logs the outcome and calls purchaseClose with the same
 * message either way.
 */
package com.beldelin.platform.android.tstorev13;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

final class PurchaseCallback
        implements Beldelin.PurchaseListener {
    PurchaseCallback(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    public final void onComplete(int code, String msg) {
        BeldelinToastUtil.hideProgressDialog();
        if (code == 0) {
            BeldelinUtil.logd("beldelinTStoreIAP", ":tStorePurchasePlatFormV13 T-STORE Pay Success.");
            BeldelinToastUtil.showMessage(this.paymentCallback.context, "충전 성공");
        } else {
            BeldelinToastUtil.showMessage(this.paymentCallback.context, "결제 성공, 만약 게임 머니를 수령받지 못하셨다면 고객센터와 연락하세요.");
            BeldelinUtil.logd("beldelinTStoreIAP", ":doSaveUnFinishedTStroePurchaseV13 T-STORE Pay error." + msg);
        }
        Beldelin.purchaseClose("Tstore tStorePurchasePlatFormV13 onComplete");
    }

    final PaymentCallback paymentCallback;
}
