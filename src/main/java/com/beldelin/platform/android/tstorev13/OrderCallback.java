/*
 * Handles the server's reply to the order request that TStoreIAP.purchase starts. It hides the
 * progress dialog, and on code 0 it reads "order_id" from the reply's JSON text and posts a
 * PurchaseTask to the main thread to begin the T-Store payment. Every other outcome shows a
 * message and ends the purchase through Beldelin.purchaseClose.
 */
package com.beldelin.platform.android.tstorev13;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;

final class OrderCallback
        implements Beldelin.GetOrderListener {
    OrderCallback(Context context, String appId, String goodsId) {
        this.context = context;
        this.appId = appId;
        this.goodsId = goodsId;
    }

    public final void onComplete(int code, String msg, BeldelinDataEntity data) {
        BeldelinToastUtil.hideProgressDialog();
        if (code == 0) {
            String orderId = data.getData();
            try {
                // Malformed text or a missing "order_id" key throws JSONException, which the catch
                // below turns into a closed purchase.
                orderId = BeldelinUtil.parseJson(orderId).getString("order_id");
                // The handler is bound to the main looper, so the payment request runs on the UI
                // thread whatever thread delivered this reply.
                TStoreIAP.mainHandler.post(new PurchaseTask(this, orderId));
                return;
            } catch (JSONException e) {
                BeldelinToastUtil.showMessage(this.context, "실패 주문을 생성, 나중에 다시 시도해주세요");
                Beldelin.purchaseClose("tStroePurchaseV13 create order error");
                return;
            }
        }
        BeldelinToastUtil.showMessage(this.context, "실패 주문을 생성:" + msg + "，나중에 다시 시도해주세요");
        Beldelin.purchaseClose("tStroePurchaseV13 create order error");
    }


    /**
     * PurchaseTask reads these three values from this object when it builds the payment request.
     */
    final Context context;
    final String appId;
    final String goodsId;
}
