/*
 * Receives the T-Store plugin's payment result. On a result code of "0000" it shows a progress
 * dialog and sends the store's txid and receipt, with the ids captured at construction, to
 * BeldelinOrderListUtil.platFormPurchase. That call reports to PurchaseCallback. A null response,
 * any other code or an onError call ends the purchase through Beldelin.purchaseClose.
 */
package com.beldelin.platform.android.tstorev13;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinOrderListUtil;
import com.beldelin.platform.android.BeldelinToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

final class PaymentCallback
        extends com.skplanet.dodo.IapPlugin.AbsRequestCallback {
    PaymentCallback(Context context, String appId, String goodsId, String txId, String orderId) {
        this.context = context;
        this.appId = appId;
        this.goodsId = goodsId;
        this.txId = txId;
        this.orderId = orderId;
    }

    public final void onError(String identifier, String code, String msg) {
        Log.i("beldelinTStoreIAP", "onError() identifier:" + identifier + " code:" + code + " msg:" + msg);
        Beldelin.purchaseClose("T-Store onError [" + code + "]" + msg);
    }

    protected final void onResponse(com.skplanet.dodo.pdu.Response paramResponse) {
        if (paramResponse == null) {
            Beldelin.purchaseClose("T-Store response is null");
            return;
        }
        if (paramResponse.result.code.equals("0000")) {
            // This dialog stays up until PurchaseCallback.onComplete hides it.
            BeldelinToastUtil.showProgressDialog(this.context, "", "로드 중...");
            Bundle localBundle = new Bundle();
            localBundle.putString("channel", "tstore");
            localBundle.putString("appid", this.appId);
            localBundle.putString("goods_id", this.goodsId);
            // "tid" is the transaction id PurchaseTask built, while "txid" is the one the store
            // returned.
            localBundle.putString("tid", this.txId);
            localBundle.putString("txid", paramResponse.result.txid);
            localBundle.putString("receipt", paramResponse.result.receipt);
            // PurchaseTask builds txId as goodsId_orderId_millis, so part 2 is the millisecond
            // time and its first ten digits are whole seconds. For example, 1234567890123 gives
            // 1234567890, which is multiplied back by 1000 below. If goodsId or orderId contains
            // an underscore, index 2 picks up a different part.
            long l = Long.valueOf(this.txId.split("_")[2].substring(0, 10)).longValue();
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // The day is computed in Seoul time, so near midnight it can differ from the device's
            // own zone.
            localSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            localBundle.putString("date", localSimpleDateFormat.format(new java.sql.Date(l * 1000L)));
            // Debug mode is reported as "1" and a live build as "0".
            localBundle.putString("sandbox", Beldelin.isDebug() ? "1" : "0");
            localBundle.putString("order_id", this.orderId);
            localBundle.putString("pay_partners_order_id", Beldelin.getPartenersOrderId());
            BeldelinOrderListUtil.getInstance(this.context).platFormPurchase(localBundle, new PurchaseCallback(this));
            return;
        }
        Beldelin.purchaseClose("T-Store RequestCallback");
    }


    /**
     * PurchaseCallback reads context from here for its messages.
     */
    final Context context;
    final String appId;
    final String goodsId;
    final String txId;
    final String orderId;
}
