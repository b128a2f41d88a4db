/*
 * Runs a Taiwan Mobile purchase as a chain of asynchronous steps. onCreate picks a login type and
 * starts TWM login. The login listener requests a "taiwanmobile" order, and the order listener
 * stores order_id and starts IAP through OpenIapRunnable. inAPP.onReturnResult moves from an "aa"
 * authorization to billing, then from billing to a platform purchase report. The steps pass state
 * through static fields shared by every instance, and every failure finishes the activity and
 * calls Beldelin.purchaseClose.
 */
package com.beldelin.platform.android.taiwanmobile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinOrderListUtil;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.taiwanmobile.pt.iap.inAppPurchase;
import com.twm.android.ssoutil.LoginData;
import com.twm.android.ssoutil.TWMAuth;
import com.twm.android.ssoutil.TWMAuthListener;

import java.util.ArrayList;
import java.util.List;

public class TaiWanMobileActivity extends Activity {
    /**
     * Always this activity; inner listeners use it as the owner of progress dialogs.
     */
    private Activity hostActivity;
    /**
     * Set by the login listener; read later by OpenIapRunnable and callBilling.
     */
    static LoginData loginData = null;
    static inAPP iap = null;
    /**
     * returnCode, transId and iapType are overwritten on every onReturnResult. transId from one
     * step feeds the next request.
     */
    private static String returnCode = "";
    private static String transId = "";
    private static String twUid = "";
    private static String iapType = "";
    private static String loginType = "";
    /**
     * Taken from the launching intent's "goodsId" extra, and null if that extra is missing. It is
     * reused in the order extension, the IAP request and the billing bundle.
     */
    static String goodsId = "";
    /**
     * Written by TaiWanMobileOrderListener and later sent in the billing bundle.
     */
    static String orderId = "";
    private static TelephonyManager telephonyManager;
    private static TWMAuth auth;
    /**
     * True only while the login UI is up, so orientation changes are forwarded just during that
     * time.
     */
    private static boolean authShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        // 声明标准类,设置AuthListener.所有登入成功,失败动作都由AuthListener来处理
        this.hostActivity = this;
        intent = this.getIntent();
        goodsId = intent.getStringExtra("goodsId");
        auth = new TWMAuth(600);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); // 判断网络型态wifi 或sim卡是否存在
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo net = conManager.getActiveNetworkInfo();
        // No active network gives "3". A mobile network with one of the listed SIM operators gives
        // "0". Any other mobile network or any non-mobile network, such as Wi-Fi, gives "1".
        if (net != null) {
            if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (telephonyManager.getSimOperator().equals("46697")
                        || telephonyManager.getSimOperator().equals("46699")
                        || telephonyManager.getSimOperator().equals("46693")) {
                    loginType = "0";
                } else {
                    loginType = "1";
                }
            } else {
                loginType = "1";
            }
        } else {
            loginType = "3";
        }
        // Set before login starts so that a rotation during login is passed to auth.
        authShown = true;
        auth.getLoginData(this, new TaiWanMobileLoginListener(), loginType);
    }

    /**
     * Requests a check for the transId from the latest IAP result, using a new inAPP.
     */
    public void callCheck() {
        iap = new inAPP();
        iap.getCheckInfo(this, transId);
    }

    /**
     * Called after a successful "aa" result, using the transId that result just stored.
     */
    public void callBilling() {
        iap = new inAPP();
        iap.getBillingInfo(this, loginData, transId);
    }

    /**
     * A new instance is made for each IAP request. onReturnResult dispatches on the result type,
     * and any non-"0" code or unknown type ends the purchase.
     */
    public class inAPP extends inAppPurchase {
        @Override
        public void onReturnResult() {
            iapType = getIAPType();
            returnCode = getRCode();
            getRDesc();
            transId = getTransId();
            Bundle billing;
            if (iapType.equals("aa")) {// 確認授權責授權完成
                if (returnCode.equals("0")) { // 代表返回成功
                    TaiWanMobileActivity.this.callBilling();
                } else {// 其他為失敗集合
                    TaiWanMobileActivity.this.finish();
                    Beldelin.purchaseClose("TaiWanMobileActivity onReturnResult");
                }
            } else if (iapType.equals("billing")) {// 購買完成
                if (returnCode.equals("0")) { // 代表返回成功
                    // This dialog stays up until TaiWanMobilePurchaseListener hides it.
                    BeldelinToastUtil.showProgressDialog(hostActivity, "", "請稍等...");
                    billing = new Bundle();
                    billing.putString("channel", "twmobile");
                    billing.putString("twMobileuserId", twUid);
                    billing.putString("goods_id", goodsId);
                    // Combines both ids with three underscores, so transId T1 and orderId O9 give
                    // "T1___O9".
                    billing.putString("tid", transId + "___" + orderId);
                    billing.putString("order_id", orderId);
                    billing.putString("pay_partners_order_id", Beldelin.getPartenersOrderId());
                    // The platform's answer goes to TaiWanMobilePurchaseListener, which finishes
                    // this activity and closes the purchase on every code.
                    BeldelinOrderListUtil.getInstance(TaiWanMobileActivity.this.getApplicationContext()).platFormPurchase(
                            billing,
                            new TaiWanMobilePurchaseListener(this, TaiWanMobileActivity.this));
                } else {
                    // 其他為失敗集合
                    TaiWanMobileActivity.this.finish();
                    Beldelin.purchaseClose("TaiWanMobileActivity onReturnResult");
                }
            } else {
                TaiWanMobileActivity.this.finish();
                Beldelin.purchaseClose("TaiWanMobileActivity onReturnResult3");
            }

        }
    }

    /**
     * Receives TWM login outcomes. Only a successful login continues the flow; every other path
     * clears authShown, finishes and closes.
     */
    final class TaiWanMobileLoginListener implements TWMAuthListener {

        public void onComplete(LoginData result) {
            // 將返回值指給全域變數
            loginData = result;
            authShown = false;
            // 代表執行成功
            if (loginData.getRetCode().equals("0")) {
                try {
                    twUid = loginData.getUid();
                    List<String> payOrderExt = new ArrayList<String>();
                    payOrderExt.add("twUid\":\"" + twUid);
                    payOrderExt.add("goodsId\":\"" + goodsId);
                    Beldelin.setPayOrderExt(payOrderExt);
                    BeldelinToastUtil.showProgressDialog(hostActivity, "", "請稍等...");
                    Beldelin.getOrder("taiwanmobile", new TaiWanMobileOrderListener(
                            TaiWanMobileActivity.this));
                    // Returning here skips the finish and close that follow, leaving the activity
                    // open for the order reply.
                    return;
                } catch (Exception e) {
                    BeldelinUtil.logd("beldelinTaiWanMobileActivity", e.getMessage()
                            + ":");
                }
            }

            // 代表此為設定setLoginStatus及logout方法時返回訊息
            finish();
            Beldelin.purchaseClose("TaiWanMobileActivity setLoginStatus");
        }

        public void onLogout(int retCode) {
            // 代表此為設定setLoginStatus及logout方法時返回訊息
            finish();
            Beldelin.purchaseClose("TaiWanMobileActivity setLoginStatus");
            authShown = false;
        }

        public void onError(int retcode, String message, Throwable e) {
            authShown = false;
            finish();
            Beldelin.purchaseClose("TaiWanMobileActivity login error");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (authShown) {
            auth.NotifyOrientationChanged();
        }

    }
}
