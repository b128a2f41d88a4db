/*
 * Turns the cmgame billing SDK's IPayCallback result into the purchase listener's codes: 0 for
 * success, 1 for failure and 2 for cancel. Every result reaches onComplete exactly once.
 */
package com.beldelin.platform.android.carrier;

import cn.cmgame.billing.api.GameInterface;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;

final class CmgamePayCallback implements GameInterface.IPayCallback {
    final Beldelin.PurchaseListener purchaseListener;
    final BeldelinSmsProxy4cmgame smsProxy;

    CmgamePayCallback(BeldelinSmsProxy4cmgame beldelinSmsProxy4cmgame, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4cmgame;
        this.purchaseListener = purchaseListener;
    }

    /**
     * billingIndex and extra are used only in the log lines; the listener gets just the code and a
     * fixed message.
     */
    public final void onResult(int errorCode, String billingIndex, Object extra) {
        switch (errorCode) {
            case 1:
                this.purchaseListener.onComplete(0, "支付成功");
                return;
            case 2:
                BeldelinUtil.logd("KunlunSmsProxy4cmgame", "支付失败 : " + billingIndex + " , arg = " + extra.toString());
                this.purchaseListener.onComplete(1, "支付失败");
                return;
            case 3:
                BeldelinUtil.logd("KunlunSmsProxy4cmgame", "取消充值");
                this.purchaseListener.onComplete(2, "取消充值");
                return;
            // Any result other than 1, 2 or 3 is reported as failure with code 1.
            default:
                this.purchaseListener.onComplete(1, "支付失败");
                return;
        }
    }
}
