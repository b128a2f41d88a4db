// Stand-in for Tenpay's QQ wallet pay entry (com.tenpay.paybyqq.Tenpay). checkMobileQQ asks the package manager
// whether mobile QQ (com.tencent.mobileqq) is installed. startQQPay plays the wallet: it returns at once to the
// app's callback scheme "qwallet<package name>" (a VIEW intent for this package) with the token and the result.
// Nothing is paid on its own: the answer is pay_result=-1 (cancelled) unless a test's own payNext call made the
// next pay succeed, and then the answer carries pay_result=0 and the merchant's bill number (sp_billno) the test
// gave, which the real wallet learns from Tenpay for the token.
package com.tenpay.paybyqq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class Tenpay {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static final List<Callable<String>> paidBills = new ArrayList<Callable<String>>();

    private Tenpay() {
    }

    /** Test hook: the next pay ends paid for the bill number the callable gives when the wallet answers. */
    public static synchronized void payNext(Callable<String> spBillno) {
        paidBills.add(spBillno);
    }

    /** Test hook: forgets pending paid pays. */
    public static synchronized void clear() {
        paidBills.clear();
    }

    public static boolean checkMobileQQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startQQPay(Context context, String tokenId) {
        Callable<String> paid;
        synchronized (Tenpay.class) {
            paid = paidBills.isEmpty() ? null : paidBills.remove(0);
        }
        Uri.Builder answer = new Uri.Builder().scheme("qwallet" + context.getPackageName()).authority("pay")
                .appendQueryParameter("action", "pay").appendQueryParameter("token_id", tokenId);
        try {
            if (paid != null) {
                answer.appendQueryParameter("pay_result", "0").appendQueryParameter("sp_billno", paid.call());
            } else {
                answer.appendQueryParameter("pay_result", "-1").appendQueryParameter("pay_msg", "cancelled");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, answer.build());
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
