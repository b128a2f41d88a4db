/*
 * Receives the mobile purchase SDK's callbacks and acts on two of them. Billing results go to the
 * purchase listener as 0 or 1, and the init result goes to the proxy's init callback, after which
 * the init info is cleared. The download, apply, query and unsubscribe hooks are left empty.
 */
package com.beldelin.platform.android.carrier;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

final class MobilePurchaseListener implements OnPurchaseListener {
    final Beldelin.PurchaseListener purchaseListener;
    final BeldelinSmsProxy4mobile smsProxy;

    MobilePurchaseListener(BeldelinSmsProxy4mobile beldelinSmsProxy4mobile, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4mobile;
        this.purchaseListener = purchaseListener;
    }

    public final void onAfterApply() {
    }

    public final void onAfterDownload() {
    }

    public final void onBeforeApply() {
    }

    public final void onBeforeDownload() {
    }

    /**
     * Only the status code decides success; TradeID and Paycode are read from result just for
     * logging.
     */
    public final void onBillingFinish(String code, HashMap<String, Object> result) {
        BeldelinUtil.logd("KunlunSmsProxy4mobile", "billing finish, status code = " + code);
        BeldelinUtil.logd("KunlunSmsProxy4mobile", "billing finish, tradeID = " + ((String) result.get("TradeID")) + ",paycode = " + ((String) result.get("Paycode")));
        // Status codes treated as a successful payment
        if ("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code) || "1090003".equalsIgnoreCase(code)) {
            // Without a purchase listener the result is only logged.
            if (this.purchaseListener != null) {
                this.purchaseListener.onComplete(0, "支付成功");
            }
        } else if (this.purchaseListener != null) {
            this.purchaseListener.onComplete(1, "支付失败");
        }
    }

    public final void onInitFinish(String code) {
        // The dialog is hidden even when no init callback is registered.
        BeldelinToastUtil.hideProgressDialog();
        // Purchase.getReason turns the SDK's status code into the message text; the numeric code
        // itself is not passed on.
        String message = "初始化结果：" + Purchase.getReason(code);
        if (this.smsProxy.initCallback != null) {
            // Init always reports code 0, so the reason text is the only sign of how
            // initialization went.
            this.smsProxy.initCallback.onComplete(0, message);
            this.smsProxy.clearInitInfo();
        }
    }

    public final void onQueryFinish(String code, HashMap<String, Object> result) {
    }

    public final void onUnsubscribeFinish(String code) {
    }
}
