/*
 * Handles the server's reply to an order request for the unicom carrier path. On success it reads
 * order_id and pads it to 24 characters, reads monthType, and posts a UnicomOrderRunnable to the
 * UI thread, which calls the proxy's doPay. On a parse error or a non-zero server code it reports
 * to the purchase listener instead.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class UnicomOrderCallback implements Beldelin.GetOrderListener {
    final BeldelinSmsProxy4unicom smsProxy;
    final Activity activity;
    final String payCode;
    final Beldelin.PurchaseListener listener;

    UnicomOrderCallback(BeldelinSmsProxy4unicom beldelinSmsProxy4unicom, Activity activity, String payCode, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4unicom;
        this.activity = activity;
        this.payCode = payCode;
        this.listener = purchaseListener;
    }

    public final void onComplete(int errCode, String errMsg, BeldelinDataEntity dataEntity) {
        // Closing the dialog first covers the success, parse failure and server error branches
        // alike.
        BeldelinToastUtil.hideProgressDialog();
        if (errCode == 0) {
            String data = dataEntity.getData();
            try {
                JSONObject jsonObject = BeldelinUtil.parseJson(data);
                // A missing order_id throws JSONException and is reported as code 1.
                data = jsonObject.getString("order_id");
                // Left-pad the order id with zeros to 24 characters
                data = "000000000000000000000000".substring(data.length()) + data;
                // A reply without monthType gives "0".
                String monthType = jsonObject.optString("monthType", "0");
                this.activity.runOnUiThread(new UnicomOrderRunnable(this,monthType,data));
            } catch (JSONException e) {
                BeldelinToastUtil.showMessage(this.activity, "生成订单失败，请稍后再试");
                this.listener.onComplete(1, "生成订单失败，请稍后再试");
            }
        } else {
            // Only positive codes are toasted; all non-zero codes reach the listener.
            if (errCode > 0) {
                BeldelinToastUtil.showMessage(this.activity, errMsg);
            }
            this.listener.onComplete(errCode, errMsg);
        }
    }
}
