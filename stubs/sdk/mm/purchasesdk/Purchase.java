// Stand-in for the China Mobile MM purchase SDK's Purchase (app info, init, order). It sends no SMS and
// takes no payment: an order answers CANCELLED unless a test's own payNext(paycode) paid for it, and
// NOT_INITIALIZED before a successful init. The codes are this stand-in's own; PAID is one the app counts
// as paid. Each order is kept in requests.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Purchase {
    public static final String INIT_OK = "100";
    public static final String PAID = "1030000";
    public static final String CANCELLED = "401";
    public static final String NOT_INITIALIZED = "402";

    /** "paycode count userData" of each order, oldest first. */
    public static final List<String> requests = new ArrayList<String>();
    private static final Set<String> paidNext = new HashSet<String>();
    private static Purchase instance;
    private String appId;
    private boolean initialized;
    private int trades;

    public static synchronized Purchase getInstance() {
        if (instance == null)
            instance = new Purchase();
        return instance;
    }

    public static String getReason(String code) {
        if (INIT_OK.equals(code))
            return "初始化成功";
        if (PAID.equals(code))
            return "订购成功";
        if (CANCELLED.equals(code))
            return "用户取消";
        if (NOT_INITIALIZED.equals(code))
            return "未初始化";
        return "未知结果" + code;
    }

    /** Test hook: the next order of this paycode answers paid. */
    public static synchronized void payNext(String paycode) {
        paidNext.add(paycode);
    }

    public void setAppInfo(String appId, String appKey) throws Exception {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty())
            throw new Exception("appId and appKey are required");
        this.appId = appId;
    }

    public void init(Context context, final OnPurchaseListener listener) throws Exception {
        if (appId == null)
            throw new Exception("setAppInfo first");
        initialized = true;
        post(new Runnable() {
            public void run() {
                listener.onInitFinish(INIT_OK);
            }
        });
    }

    public String order(Context context, String paycode, int count, String userData, boolean nextCycle,
            final OnPurchaseListener listener) {
        final String code;
        final HashMap<String, Object> result = new HashMap<String, Object>();
        synchronized (Purchase.class) {
            requests.add(paycode + " " + count + " " + userData);
            code = !initialized ? NOT_INITIALIZED : paidNext.remove(paycode) ? PAID : CANCELLED;
            result.put("Paycode", paycode);
            result.put("TradeID", PAID.equals(code) ? appId + "-" + (++trades) : "");
        }
        post(new Runnable() {
            public void run() {
                listener.onBillingFinish(code, result);
            }
        });
        return code;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
