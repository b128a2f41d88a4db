/*
 * Starts a QQ wallet payment. It shows a progress dialog, registers order-extension entries for
 * amount, fee type, description and goods id with Beldelin, then requests a "qpay" order. The
 * reply goes to PayByQQOrderListener, which writes the returned token and sign back into this
 * instance before launching QQ.
 */
package com.beldelin.platform.android.paybyqq;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ充值
 **/
public class PayByQQIAP {

    /**
     * 调用购买流程
     * **/
    public void purchase(Context con,
                            String amount,
                            String desc,
                            String goodsId) {
        BeldelinProxy.getInstance();
        BeldelinToastUtil.showProgressDialog(con, "", "加载中...");
        List<String> payOrderExt = new ArrayList<String>();
        // Each entry is a key and value joined by an embedded quote-colon-quote, so an amount of
        // 100 becomes total_fee":"100.
        payOrderExt.add("total_fee\":\"" + amount);
        payOrderExt.add("fee_type\":\"1");
        payOrderExt.add("desc\":\"" + desc);
        payOrderExt.add("attach\":\"" + goodsId);
        Beldelin.setPayOrderExt(payOrderExt);
        BeldelinUtil.logd("com.beldelin.platform.android.paybyqq.PayByQQIAP", payOrderExt.toString());
        Beldelin.getOrder("qpay", new PayByQQOrderListener(this, con));
    }


    /**
     * Package-private so PayByQQOrderListener can fill them from a successful order reply; they
     * stay null until then.
     */
    String tokenId;
    String sign;
}
