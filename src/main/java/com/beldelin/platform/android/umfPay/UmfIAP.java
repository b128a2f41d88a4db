/*
 * Starts a UMF payment. It reads the merchant id, debug flag and an optional pay type from the app
 * metadata and stores the pay type in the static channel. It then records order extras and asks
 * Beldelin for an order, passing the values to OrderCallback. UmfPayControl reads the channel when
 * it is constructed and resets it to empty once the payment activity returns.
 */
package com.beldelin.platform.android.umfPay;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UmfIAP {
    private static String channel = "";

    /**
     * Package-private so that UmfPayControl can clear the channel after a payment finishes.
     */
    static void setChannel(final String channel) {
        UmfIAP.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void purchase(final Context context, final String name, final String amount,
            String payType) {
        BeldelinToastUtil.showProgressDialog(context, "", "加载中……");

        // Combines name and amount with a slash, e.g. Gold and 600 give Gold/600.
        final String closeMessage = name + "/" + amount;

        // The metadata holds the merchant id as an int, and appending "" yields its decimal text,
        // so 12345 becomes "12345".
        final String merId = BeldelinProxy.getInstance()
                .getMetaData().getInt("Beldelin.umf_merId") + "";
        final boolean debugMode = BeldelinProxy.getInstance()
                .getMetaData().getBoolean("Beldelin.debugMode");
        // A Beldelin.umf_paytype metadata entry overrides the payType argument, which is used only
        // when that key is absent.
        if (BeldelinProxy.getInstance().getMetaData().containsKey("Beldelin.umf_paytype")) {
            payType = BeldelinProxy.getInstance().getMetaData()
                    .getString("Beldelin.umf_paytype");
        }
        // The channel is stored before the order request so that UmfPayControl, constructed later,
        // reads it through getChannel.
        UmfIAP.channel = payType;

        List orderExt = new ArrayList();
        // These entries use the same key":"value shape as the T-Store extras, for example
        // amount":"600.
        orderExt.add("mer_id\":\"" + merId);
        orderExt.add("paytype\":\"" + payType);
        orderExt.add("amount\":\"" + amount);
        orderExt.add("goods_inf\":\"" + name);
        Beldelin.setPayOrderExt(orderExt);

        Beldelin.getOrder("umf", new OrderCallback(context, merId, closeMessage,
                amount, debugMode));
    }
}
