/*
 * Starts a Huawei pay purchase. purchase loads pay settings from manifest metadata into static
 * fields, formats the price, records order parameters and requests an order from Beldelin with an
 * OrderCallback. PayTaskRunnable reads the same static fields later to build the payment request,
 * so a second purchase before that point overwrites them.
 */
package com.beldelin.platform.android.hwpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HwIAP
{
    /**
     * A handler bound to the main looper, created once when the class loads.
     */
    static Handler mainHandler = new MainThreadHandler(Looper.getMainLooper());
    
    static String payId = "";
    
    static String appId = "";
    
    static String currency = "";
    
    static String siteId = "";
    
    static String country = "";
    
    public static void purchase(final Activity activity, String productName, String priceStr)
    {
        payId = BeldelinUtil.getMetadata(activity, "Beldelin.hwpay.payID");
        appId = BeldelinUtil.getMetadata(activity, "Beldelin.hwpay.appID");
        currency = BeldelinUtil.getMetadata(activity, "Beldelin.hwpay.currency");
        siteId = BeldelinUtil.getMetadata(activity, "Beldelin.hwpay.siteId");
        country = BeldelinUtil.getMetadata(activity, "Beldelin.hwpay.country");
        // 除100
        double price = Double.parseDouble(priceStr);
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // priceStr is in hundredths and is formatted with US symbols, so the decimal mark is
        // always a dot; for example, "1999" becomes "19.99". A non-numeric string throws
        // NumberFormatException.
        final String amount = decimalFormat.format(price / 100);
        List<String> kvs = new ArrayList<String>();
        kvs.add("userID\":\"" + payId);
        kvs.add("applicationID\":\"" + appId);
        kvs.add("amount\":\"" + amount);
        kvs.add("productName\":\"" + productName);
        kvs.add("productDesc\":\"" + productName);
        kvs.add("currency\":\"" + currency);
        kvs.add("country\":\"" + country);
        kvs.add("url\":\"" + Beldelin.getPayInterfaceUrl("hwpay/payinterface.php"));
        kvs.add("siteId\":\"" + siteId);
        Beldelin.setPayOrderExt(kvs);
        BeldelinToastUtil.showProgressDialog(activity, "", "Please wait...");
        Beldelin.getOrder("hwpay", new OrderCallback(activity, productName, amount));
    }
}
