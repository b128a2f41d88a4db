// Stand-in for the China Unicom (WoStore) billing SDK's Utils (initSDK, pay, payOnline). It sends no SMS
// and takes no payment: a pay answers flag 3 (cancelled) unless a test's own payNext(payCode) paid for it
// (flag 1), and flag 2 (failed) before initSDK. Each request is kept in requests.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils {
    public interface UnipayPayResultListener {
        void PayResult(String paycode, int flag, int flag2, String error);
    }

    private static final Utils instance = new Utils();
    /** "pay payCode" or "payOnline payCode monthType orderId" of each request, oldest first. */
    public static final List<String> requests = new ArrayList<String>();
    private static final Set<String> paidNext = new HashSet<String>();
    private boolean initialized;

    public static Utils getInstances() {
        return instance;
    }

    /** Test hook: the next pay of this pay code answers paid. */
    public static synchronized void payNext(String payCode) {
        paidNext.add(payCode);
    }

    /** The listener would get results that arrive without a pay call; this stand-in has none. */
    public void initSDK(Context context, UnipayPayResultListener listener) {
        initialized = true;
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        answer("pay " + payCode, payCode, listener);
    }

    public void payOnline(Context context, String payCode, String monthType, String orderId,
            UnipayPayResultListener listener) {
        answer("payOnline " + payCode + " " + monthType + " " + orderId, payCode, listener);
    }

    private void answer(String request, final String payCode, final UnipayPayResultListener listener) {
        final int flag;
        synchronized (Utils.class) {
            requests.add(request);
            flag = !initialized ? 2 : paidNext.remove(payCode) ? 1 : 3;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.PayResult(payCode, flag, 0, flag == 2 ? "not initialized" : "");
            }
        });
    }
}
