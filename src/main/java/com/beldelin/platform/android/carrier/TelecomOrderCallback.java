/*
 * Handles the server's reply to an order request for the telecom carrier path. On success it reads
 * order_id and posts a TelecomOrderRunnable to the UI thread, which calls the proxy's doPay with
 * pay code, pay info and amount. On a parse error or a non-zero server code it reports to the
 * purchase listener instead.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class TelecomOrderCallback implements Beldelin.GetOrderListener {
    final BeldelinSmsProxy4telecom smsProxy;
    final Activity activity;
    final String payCode;
    final String payInfo;
    final int amount;
    final Beldelin.PurchaseListener listener;

    TelecomOrderCallback(BeldelinSmsProxy4telecom beldelinSmsProxy4telecom, Activity activity, String payCode, String payInfo, int amount, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4telecom;
        this.activity = activity;
        this.payCode = payCode;
        this.payInfo = payInfo;
        this.amount = amount;
        this.listener = purchaseListener;
    }

    public final void onComplete(int errCode, String errMsg, BeldelinDataEntity dataEntity) {
        // Closing the dialog first means every branch leaves it hidden.
        BeldelinToastUtil.hideProgressDialog();
        if (errCode == 0) {
            String data = dataEntity.getData();
            try {
                JSONObject jsonObject = BeldelinUtil.parseJson(data);
                // A reply without order_id throws JSONException and is reported as code 1.
                data = jsonObject.getString("order_id");
                // doPay runs later on the UI thread; this method does not wait for it.
                this.activity.runOnUiThread(new TelecomOrderRunnable(this,data));
            } catch (JSONException e) {
                BeldelinToastUtil.showMessage(this.activity, "生成订单失败，请稍后再试");
                this.listener.onComplete(1, "生成订单失败，请稍后再试");
            }
        } else {
            // Positive codes are also toasted; negative codes go to the listener without a message
            // on screen.
            if (errCode > 0) {
                BeldelinToastUtil.showMessage(this.activity, errMsg);
            }
            this.listener.onComplete(errCode, errMsg);
        }
    }
}
