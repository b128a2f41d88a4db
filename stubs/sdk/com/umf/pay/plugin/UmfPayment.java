// Stand-in for UMF (Umpay) pay SDK's entry (UmfPayment): init must come before pay; pay starts the pay screen
// (UmfPay) for a result with UmfPay.REQUEST_CODE, carrying the request. Nothing is paid on its own (see UmfPay).
package com.umf.pay.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.umf.pay.sdk.UmfPay;
import com.umf.pay.sdk.UmfRequest;

import java.util.ArrayList;
import java.util.List;

public class UmfPayment {
    private static boolean debug;
    private static Application application;
    private static final List<String[]> answers = new ArrayList<String[]>();

    private UmfPayment() {
    }

    /** Test hook: the next pay screen answers this code and message (for example "0000", paid). */
    public static synchronized void answerNext(String code, String msg) {
        answers.add(new String[] {code, msg});
    }

    /** Test hook: forgets chosen answers. */
    public static synchronized void clear() {
        answers.clear();
    }

    /** The answer a test chose for this pay screen, or null. */
    public static synchronized String[] takeAnswer() {
        return answers.isEmpty() ? null : answers.remove(0);
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void init(Application app) {
        application = app;
    }

    public static void pay(Activity activity, UmfRequest request) {
        if (application == null) {
            throw new IllegalStateException("UmfPayment.init was not called");
        }
        Intent intent = new Intent(activity, UmfPay.class);
        intent.putExtra("merId", request.merId);
        intent.putExtra("tradeNo", request.tradeNo);
        intent.putExtra("amount", request.amount);
        intent.putExtra("sign", request.sign);
        intent.putExtra("channel", request.channel);
        intent.putExtra("debug", debug);
        activity.startActivityForResult(intent, UmfPay.REQUEST_CODE);
    }
}
