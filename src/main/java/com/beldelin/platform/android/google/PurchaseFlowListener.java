/*
 * Runs the buy step after GooglePlaySdk's purchase query. It records order parameters, asks
 * Beldelin for an order, then requests a buy intent from the billing service and launches it.
 * Every exit hides the progress dialog and closes the purchase through Beldelin.purchaseClose,
 * except the launch path, which leaves both to a PurchaseCloseListener stored on the sdk.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

final class PurchaseFlowListener implements GooglePlaySdk.FinishedListener<List<Purchase>>
{
    
    final GooglePlaySdk sdk;
    
    final int ageLimit;
    
    final Activity activity;
    
    final String productId;
    
    PurchaseFlowListener(GooglePlaySdk sdk, String productId, int ageLimit, Activity activity)
    {
        
        this.sdk = sdk;
        this.productId = productId;
        this.ageLimit = ageLimit;
        this.activity = activity;
        
    }
    
    @Override
    public final void onFinished(int responseCode, String message, List<Purchase> results)
    {
        int apiVersion = 3;
        List<String> kvs = new ArrayList<String>();
        kvs.add("goodsId\":\"" + productId);
        // support is "false" only when the query reported code 3, so responseCode 3 gives
        // support":"false". The age entry is added only for a positive ageLimit.
        kvs.add("support\":\"" + (responseCode != 3));
        kvs.add("V\":\"" + apiVersion);
        if (ageLimit > 0)
        {
            kvs.add("age\":\"" + ageLimit);
        }
        Beldelin.setPayOrderExt(kvs);
        BeldelinDataEntity dataEntity = Beldelin.getOrder("googleplay");
        // Code 88888 from the order request closes the purchase without a message. Any other
        // nonzero code shows the server message first. Both cases stop before the billing service
        // is touched.
        if (dataEntity.getRetCode() == 88888)
        {
            BeldelinToastUtil.hideProgressDialog();
            // 取消(无消息)
            Beldelin.purchaseClose(88888, dataEntity.getRetMsg());
            return;
        }
        else if (dataEntity.getRetCode() != 0)
        {
            BeldelinToastUtil.hideProgressDialog();
            // 异常
            BeldelinToastUtil.showMessage(activity, dataEntity.getRetMsg());
            Beldelin.purchaseClose(dataEntity.getRetCode(), dataEntity.getRetMsg());
            return;
        }
        // Code 3 or a null billing service skips the buy intent and reports the current code. For
        // example, a null service after a code 0 query reports message 0.
        if (responseCode == 3 || sdk.billingService == null)
        {
            doNext(responseCode);
            return;
        }

        try
        {
            String orderId = BeldelinUtil.parseJson(dataEntity.getData()).getString("order_id");
            Bundle extraParams = new Bundle();
            extraParams.putString("accountId", BeldelinUtil.md5(Beldelin.getUserId()));
            Bundle buyIntentBundle = GooglePlaySdk.getBuyIntent(sdk, activity.getPackageName(), productId, orderId, extraParams);
            responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
            if (responseCode == 0)
            {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 9003, new Intent(), 0, 0, 0);
                // Set only after the purchase screen has been launched, so that
                // PurchaseCloseListener handles the result. This path leaves the progress dialog
                // up for that listener to hide.
                sdk.purchaseListener = new PurchaseCloseListener(this);
                return;
            }
        }
        catch (Exception ex)
        {
            Log.e("beldelin.GooglePlaySdk", ex.getMessage(), ex);
            // Any exception, including a missing order_id, is reported as code 6. A nonzero
            // RESPONSE_CODE reaches doNext unchanged.
            responseCode = 6;
        }
        doNext(responseCode);
    }
    
    /**
     * Toasts and reports the message indexed by responseCode, so the code must be a valid index
     * into GooglePlaySdk.responseMessages. For jp or ja, a Japanese prefix is added to the toast
     * only, not to the reported message.
     */
    private void doNext(int responseCode)
    {
        BeldelinToastUtil.hideProgressDialog();
        
        String lang = Beldelin.getLang();
        String pre = "";
        if ("jp".equals(lang) || "ja".equals(lang))
        {
            pre = "チャージエラー：";
        }
        BeldelinToastUtil.showMessage(activity, pre + GooglePlaySdk.responseMessages[responseCode]);
        Beldelin.purchaseClose(responseCode, GooglePlaySdk.responseMessages[responseCode]);
    }
    
}
