/*
 * Builds the Huawei payment request after the order step and starts it with HwPayTask, whose
 * result goes to a new PayResultListener. Product name, amount and activity come from the
 * OrderCallback, and the request id and signature are passed in. The remaining settings are the
 * static values set by HwIAP.purchase, which must therefore have run first.
 */
package com.beldelin.platform.android.hwpay;

import android.app.Activity;

import com.huawei.oversea.pay.api.HwPayTask;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.HashMap;
import java.util.Map;

final class PayTaskRunnable implements Runnable
{
    
    final OrderCallback orderCallback;
    
    final String requestId;
    
    final String sign;
    
    PayTaskRunnable(OrderCallback orderCallback, String requestId, String sign)
    {
        this.orderCallback = orderCallback;
        this.requestId = requestId;
        this.sign = sign;
    }
    
    @Override
    public final void run()
    {
        Activity activity = orderCallback.activity;
        String productName = orderCallback.productName;
        String amount = orderCallback.amount;
        Map<String, Object> payInfo = new HashMap<String, Object>();
        payInfo.put("userID", HwIAP.payId);
        payInfo.put("applicationID", HwIAP.appId);
        payInfo.put("amount", amount);
        payInfo.put("productName", productName);
        payInfo.put("productDesc", productName);
        payInfo.put("requestId", requestId);
        payInfo.put("currency", HwIAP.currency);
        payInfo.put("country", HwIAP.country);
        payInfo.put("url", Beldelin.getPayInterfaceUrl("hwpay/payinterface.php"));
        payInfo.put("siteId", HwIAP.siteId);
        payInfo.put("sign", sign);
        // userName is the Beldelin user id, while userID holds the configured pay id.
        payInfo.put("userName", Beldelin.getUserId());
        // Joins product id and currency with two underscores, so product "gem100" with currency
        // "USD" gives "gem100__USD".
        String extReserved = Beldelin.getProductId()+"__"+HwIAP.currency;
        payInfo.put("extReserved", extReserved);
        payInfo.put("serviceCatalog", "X6");
        BeldelinUtil.logd("com.beldelin.platform.android.hwpay.HwIAP", payInfo.toString());
        HwPayTask hwPayTask = new HwPayTask();
        hwPayTask.startPay(activity, payInfo, new PayResultListener());
    }
}
