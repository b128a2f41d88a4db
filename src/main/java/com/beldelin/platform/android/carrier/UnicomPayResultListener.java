/*
 * Maps the unicom SDK's pay result onto the purchase listener: flag 1 gives 0, flag 2 gives 1 and
 * flag 3 gives 2. Any other flag also gives 1, and each result calls onComplete once.
 */
package com.beldelin.platform.android.carrier;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.unicom.dcLoader.Utils;

final class UnicomPayResultListener implements Utils.UnipayPayResultListener {
    final Beldelin.PurchaseListener purchaseListener;
    final BeldelinSmsProxy4unicom smsProxy;

    UnicomPayResultListener(BeldelinSmsProxy4unicom beldelinSmsProxy4unicom, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4unicom;
        this.purchaseListener = purchaseListener;
    }

    public final void PayResult(String paycode, int flag, int flag2, String error) {
        // paycode, flag2 and error appear only in this log line; the listener gets just a code and
        // a fixed message.
        BeldelinUtil.logd("KunlunSmsProxy4unicom", "pay.PayResult:" + paycode + "|" + flag + "|" + flag2 + "|" + error);
        switch (flag) {
            case 1:
                this.purchaseListener.onComplete(0, "Pay successful");
                return;
            case 2:
                this.purchaseListener.onComplete(1, "Pay failed");
                return;
            case 3:
                this.purchaseListener.onComplete(2, "Pay canceled");
                return;
            // Unknown flags are treated as failure with code 1.
            default:
                this.purchaseListener.onComplete(1, "Pay fail");
                return;
        }
    }
}
