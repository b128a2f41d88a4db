/*
 * Handles the server's reply to an order request for the cmgame carrier path. On success it reads
 * the order id and the is_repeated flag from the JSON data, then posts a CmgameOrderRunnable to
 * the UI thread, which calls the proxy's doPay. On a parse error or a non-zero server code it
 * reports straight to the purchase listener instead.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CmgameOrderCallback implements Beldelin.GetOrderListener {
    final BeldelinSmsProxy4cmgame smsProxy;
    final Activity activity;
    final String payCode;
    final Beldelin.PurchaseListener listener;

    CmgameOrderCallback(BeldelinSmsProxy4cmgame beldelinSmsProxy4cmgame, Activity activity, String payCode, Beldelin.PurchaseListener purchaseListener) {
        this.smsProxy = beldelinSmsProxy4cmgame;
        this.activity = activity;
        this.payCode = payCode;
        this.listener = purchaseListener;
    }

    public final void onComplete(int errCode, String errMsg, BeldelinDataEntity dataEntity) {
        // The progress dialog is closed before any branching, so it closes on success, on parse
        // failure and on server error alike.
        BeldelinToastUtil.hideProgressDialog();
        if (errCode == 0) {
            String data = dataEntity.getData();
            try {
                JSONObject jsonObject = BeldelinUtil.parseJson(data);
                // getString throws JSONException when order_id is absent, which lands in the catch
                // below and is reported as code 1.
                data = jsonObject.getString("order_id");
                // A reply without is_repeated counts as repeated (true).
                boolean isRepeated = jsonObject.optBoolean("is_repeated", true);
                // doPay runs later on the UI thread, so this method returns before payment starts.
                this.activity.runOnUiThread(new CmgameOrderRunnable(this,isRepeated,data));
            } catch (JSONException e) {
                BeldelinToastUtil.showMessage(this.activity, "生成订单失败，请稍后再试");
                this.listener.onComplete(1, "生成订单失败，请稍后再试");
            }
        } else {
            // Only positive codes are shown to the user. Negative codes reach the listener without
            // a toast.
            if (errCode > 0) {
                BeldelinToastUtil.showMessage(this.activity, errMsg);
            }
            this.listener.onComplete(errCode, errMsg);
        }
    }
}
