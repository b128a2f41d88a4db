/*
 * Maps the telecom SDK's pay callbacks onto the purchase listener: success gives 0, failure 1 and
 * cancel 2. Each callback logs its event and calls onComplete once.
 */
package com.beldelin.platform.android.carrier;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.Map;

final class TelecomPayListener implements EgamePayListener {
    final BeldelinSmsProxy4telecom smsProxy;
    final Beldelin.PurchaseListener purchaseListener;

    TelecomPayListener(BeldelinSmsProxy4telecom beldelinSmsProxy4telecom, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4telecom;
        this.purchaseListener = purchaseListener;
    }

    /**
     * The map argument is not read by any of the three callbacks.
     */
    public final void payCancel(Map<String, String> map) {
        BeldelinUtil.logd("KunlunSmsProxy4telecom", "egame payCancel");
        this.purchaseListener.onComplete(2, "取消支付");
    }

    public final void payFailed(Map<String, String> map, int i) {
        // The SDK's failure code i appears only in the log; the listener always gets 1.
        BeldelinUtil.logd("KunlunSmsProxy4telecom", "egame payFailed:" + i);
        this.purchaseListener.onComplete(1, "支付失败");
    }

    public final void paySuccess(Map<String, String> map) {
        BeldelinUtil.logd("KunlunSmsProxy4telecom", "egame paySuccess");
        this.purchaseListener.onComplete(0, "支付成功");
    }
}
