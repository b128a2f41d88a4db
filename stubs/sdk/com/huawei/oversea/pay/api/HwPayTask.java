// Stand-in for Huawei's overseas pay SDK's HwPayTask: startPay checks the pay info it is given and answers the
// IPayHandler on the main thread. Nothing is paid on its own: the answer is "30000" (cancelled) unless a test's own
// payNext() call made the next pay succeed ("0"); pay info without one of its required fields answers "30001".
package com.huawei.oversea.pay.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class HwPayTask {
    static final String[] REQUIRED = {"userID", "applicationID", "amount", "productName", "requestId", "currency",
            "country", "url", "sign"};

    private static int paidAhead;
    private static Map<String, Object> lastPayInfo;

    public HwPayTask() {
    }

    /** Test hook: the next pay ends paid instead of cancelled. */
    public static synchronized void payNext() {
        paidAhead++;
    }

    /** Test hook: the pay info of the last startPay, or null. */
    public static synchronized Map<String, Object> lastPayInfo() {
        return lastPayInfo;
    }

    /** Test hook: forgets paid pays and the last pay info. */
    public static synchronized void clear() {
        paidAhead = 0;
        lastPayInfo = null;
    }

    public void startPay(Activity activity, Map<String, Object> payInfo, final IPayHandler handler) {
        final Map<String, String> result = new HashMap<String, String>();
        String missing = null;
        synchronized (HwPayTask.class) {
            lastPayInfo = new HashMap<String, Object>(payInfo);
            for (String key : REQUIRED) {
                Object value = payInfo.get(key);
                if (missing == null && (value == null || value.toString().isEmpty())) {
                    missing = key;
                }
            }
            if (missing != null) {
                result.put("returnCode", "30001");
                result.put("errMsg", "pay info lacks " + missing);
            } else if (paidAhead > 0) {
                paidAhead--;
                result.put("returnCode", "0");
                result.put("errMsg", "success");
                result.put("requestId", payInfo.get("requestId").toString());
                result.put("amount", payInfo.get("amount").toString());
            } else {
                result.put("returnCode", "30000");
                result.put("errMsg", "pay cancelled");
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFinish(result);
            }
        });
    }
}
