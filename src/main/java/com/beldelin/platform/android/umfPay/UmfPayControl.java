/*
 * Runs one UMF payment inside the activity that BeldelinActivityControl supplies. The constructor
 * fills a UmfRequest from the order data and from the channel that UmfIAP stored. onCreate
 * initialises UmfPayment and launches the payment. onActivityResult reads the plugin's result,
 * finishes the activity and reports through purchaseClose and, on success, the proxy's
 * purchaseListener.
 */
package com.beldelin.platform.android.umfPay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.common.BeldelinActivityControl;
import com.umf.pay.plugin.UmfPayment;
import com.umf.pay.sdk.UmfRequest;

final class UmfPayControl extends BeldelinActivityControl {

    private UmfRequest umfRequest;
    private String closeMessage;
    private String receiptData;
    private boolean debugMode;

    UmfPayControl(String merId, String closeMessage, String receiptData, String tradNo,
            String amount, String sign, boolean debugMode) {
        this.closeMessage = closeMessage;
        this.receiptData = receiptData;
        this.debugMode = debugMode;
        umfRequest = new UmfRequest();
        umfRequest.merId = merId;
        umfRequest.tradeNo = tradNo;
        umfRequest.amount = amount;
        umfRequest.sign = sign;
        umfRequest.channel = UmfIAP.getChannel();
        // Only "wx" and "alipay" pass through; any other value, including the empty default,
        // becomes "upay".
        if ((umfRequest.channel.equals("wx")) || (umfRequest.channel.equals("alipay"))) {
            umfRequest.channel = umfRequest.channel;
        } else {
            umfRequest.channel = "upay";
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        BeldelinUtil.logd("beldelinUmfControl", "onActivityResult:" + requestCode + ":resultCode:" + resultCode + ":data:" + data);
        String payCode = "";
        String payMsg = "";

        // The result is read only for this request code with non-null data. In every other case
        // payCode stays empty and the outcome falls to the final else branch.
        int umfRequestCode = 6568;
        if (requestCode == umfRequestCode && data != null) {
            payCode = data.getStringExtra("code"); //联动支付返回结果
            payMsg = data.getStringExtra("msg"); //联动支付返回信息
            BeldelinUtil.logd("beldelinUmfControl", "payCode:" + payCode + ":payMsg:" + payMsg);
        }
        // Clearing the channel here leaves it empty until the next UmfIAP.purchase sets a new one.
        UmfIAP.setChannel("");
        activity.finish();


        // There are three outcomes. "040406" closes with code 999 and the name/amount message,
        // "0000" takes the success path, and any other code, including an empty one, closes with
        // code 1.
        if ("040406".equals(payCode)) {
            Beldelin.purchaseClose(999, closeMessage);
        } else if ("0000".equals(payCode)) {
            if (!TextUtils.isEmpty(payMsg)) {
                BeldelinToastUtil.showMessage(activity, payMsg);
            }

            // The receipt goes to the listener only when both the listener and the receipt are
            // non-null; purchaseClose runs in every case.
            if ((BeldelinProxy.getInstance().purchaseListener != null)
                    && (this.receiptData != null)) {
                BeldelinProxy.getInstance().purchaseListener
                        .onComplete(0,
                                this.receiptData);
            }
            Beldelin.purchaseClose(0, "umf purchase success");
        } else {
            Beldelin.purchaseClose(1, "umf purchase finish");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The debug flag is applied before init, then pay opens the plugin's screen, whose result
        // comes back to onActivityResult under request code 6568.
        UmfPayment.setDebug(debugMode);
        UmfPayment.init(this.activity.getApplication());
        BeldelinUtil.logd("beldelinUmfControl", "request:" + umfRequest);
        UmfPayment.pay(this.activity, umfRequest);
    }
}
