package com.beldelin.platform.android.tstorev13;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;

/**
 * Receives the server order. On success it posts the order id to PurchaseTask on the main thread;
 * otherwise it shows a toast and closes the purchase.
 */
final class OrderCallback
        implements Beldelin.GetOrderListener {
    OrderCallback(Context paramContext, String paramString1, String paramString2) {
        this.context = paramContext;
        this.appId = paramString1;
        this.goodsId = paramString2;
    }

    public final void onComplete(int paramInt, String paramString, BeldelinDataEntity paramBeldelinDataEntity) {
        BeldelinToastUtil.hideProgressDialog();
        if (paramInt == 0) {
            String str = paramBeldelinDataEntity.getData();
            try {
                str = BeldelinUtil.parseJson(str).getString("order_id");
                // Runs PurchaseTask on the main looper through mainHandler, not on the callback's
                // thread.
                TStoreIAP.mainHandler.post(new PurchaseTask(this, str));
                return;
            } catch (JSONException localJSONException) {
                BeldelinToastUtil.showMessage(this.context, "실패 주문을 생성, 나중에 다시 시도해주세요");
                Beldelin.purchaseClose("tStroePurchaseV13 create order error");
                return;
            }
        }
        BeldelinToastUtil.showMessage(this.context, "실패 주문을 생성:" + paramString + "，나중에 다시 시도해주세요");
        Beldelin.purchaseClose("tStroePurchaseV13 create order error");
    }


    final Context context;
    final String appId;
    final String goodsId;
}
