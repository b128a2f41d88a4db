// Stand-in for the China Mobile game billing SDK's GameInterface (SMS billing, exit dialog). It sends no
// SMS and takes no payment: a billing answers cancelled (3) unless a test's own payNext(billingIndex) paid
// for it, and failed (2) before initializeApp. Each billing request is kept in requests.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object arg);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    /** "billingIndex cpParam" of each doBilling, oldest first. */
    public static final List<String> requests = new ArrayList<String>();
    private static final Set<String> paidNext = new HashSet<String>();
    private static boolean initialized;

    public static void initializeApp(Activity activity) {
        initialized = true;
    }

    /** Test hook: the next billing of this billing index answers paid. */
    public static synchronized void payNext(String billingIndex) {
        paidNext.add(billingIndex);
    }

    public static void doBilling(Context context, boolean useSms, boolean isRepeated, final String billingIndex,
            String cpParam, final IPayCallback callback) {
        final int result;
        synchronized (GameInterface.class) {
            requests.add(billingIndex + " " + cpParam);
            result = !initialized ? 2 : paidNext.remove(billingIndex) ? 1 : 3;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onResult(result, billingIndex, result == 2 ? "not initialized" : null);
            }
        });
    }

    /** The SDK's exit dialog: 退出 confirms, 取消 stays. */
    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context).setTitle("退出游戏？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                }).show();
    }
}
