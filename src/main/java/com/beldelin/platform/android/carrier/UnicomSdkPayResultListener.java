/*
 * Maps the unicom SDK's pay result onto the purchase listener for the doSdkPay path. Flag 1 gives
 * 0; every other flag, including 3, gives 1. Each result logs its fields and calls onComplete
 * once.
 */
package com.beldelin.platform.android.carrier;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.unicom.dcLoader.Utils;

final class UnicomSdkPayResultListener implements Utils.UnipayPayResultListener {
    final BeldelinSmsProxy4unicom smsProxy;
    final Beldelin.PurchaseListener purchaseListener;

    UnicomSdkPayResultListener(BeldelinSmsProxy4unicom beldelinSmsProxy4unicom, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4unicom;
        this.purchaseListener = purchaseListener;
    }

    public final void PayResult(String paycode, int flag, int flag2, String error) {
        // paycode, flag2 and error are only logged, never passed to the listener.
        BeldelinUtil.logd("KunlunSmsProxy4unicom", "doSdkPay PayResult:paycode:" + paycode + ":flag:" + flag + ":flag2:" + flag2 + ":error:" + error);
        switch (flag) {
            case 1:
                this.purchaseListener.onComplete(0, "Pay successful");
                return;
            case 2:
                this.purchaseListener.onComplete(1, "Pay failed");
                return;
            // Cancel is reported as code 1, the same as failure, while UnicomPayResultListener
            // reports it as 2.
            case 3:
                this.purchaseListener.onComplete(1, "Pay canceled");
                return;
            default:
                this.purchaseListener.onComplete(1, "Pay failed");
                return;
        }
    }
}
