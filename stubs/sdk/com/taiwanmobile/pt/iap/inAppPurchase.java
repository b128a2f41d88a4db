// Stand-in for Taiwan Mobile's in-app purchase client (inAppPurchase). A subclass gets each answer through
// onReturnResult, on the main thread, after the getters hold it: getIAPInfo authorises (type "aa"), getBillingInfo
// bills an authorised transaction (type "billing"), getCheckInfo tells whether one was billed (type "check").
// Nothing is paid on its own: an authorisation answers rCode "9301" (not bought; the code TaiWanMobileActivity
// closes on) unless a test's own payNext() call granted the next one; a missing or failed login, or an unknown
// transaction, answers "1".
package com.taiwanmobile.pt.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.twm.android.ssoutil.LoginData;

import java.util.HashSet;
import java.util.Set;

public abstract class inAppPurchase {
    private static int grantedAhead;
    private static int transactions;
    private static final Set<String> authorised = new HashSet<String>();
    private static final Set<String> billed = new HashSet<String>();

    private String iapType = "";
    private String rCode = "";
    private String rDesc = "";
    private String transId = "";

    public inAppPurchase() {
    }

    /** Test hook: the next authorisation is granted, so it can be billed. */
    public static synchronized void payNext() {
        grantedAhead++;
    }

    /** Test hook: forgets granted authorisations and transactions. */
    public static synchronized void clear() {
        grantedAhead = 0;
        authorised.clear();
        billed.clear();
    }

    public abstract void onReturnResult();

    public String getIAPType() {
        return iapType;
    }

    public String getRCode() {
        return rCode;
    }

    public String getRDesc() {
        return rDesc;
    }

    public String getTransId() {
        return transId;
    }

    public void getIAPInfo(Activity activity, LoginData loginData, String goodsId, String quantity, String extra) {
        synchronized (inAppPurchase.class) {
            if (loginData == null || !"0".equals(loginData.getRetCode()) || goodsId == null || goodsId.isEmpty()) {
                answer("aa", "1", "not signed in or no goods", "");
            } else if (grantedAhead > 0) {
                grantedAhead--;
                String id = "TWM" + (++transactions) + "-" + goodsId;
                authorised.add(id);
                answer("aa", "0", "authorised", id);
            } else {
                answer("aa", "9301", "not bought", "");
            }
        }
    }

    public void getBillingInfo(Activity activity, LoginData loginData, String transId) {
        synchronized (inAppPurchase.class) {
            if (loginData != null && "0".equals(loginData.getRetCode()) && authorised.remove(transId)) {
                billed.add(transId);
                answer("billing", "0", "billed", transId);
            } else {
                answer("billing", "1", "no such authorisation", transId);
            }
        }
    }

    public void getCheckInfo(Activity activity, String transId) {
        synchronized (inAppPurchase.class) {
            boolean done = billed.contains(transId);
            answer("check", done ? "0" : "1", done ? "billed" : "not billed", transId);
        }
    }

    private void answer(final String type, final String code, final String desc, final String id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                iapType = type;
                rCode = code;
                rDesc = desc;
                transId = id;
                onReturnResult();
            }
        });
    }
}
