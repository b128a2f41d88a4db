// Stand-in for the China Telecom egame pay SDK's EgamePay (init, pay, exit dialog). It sends no SMS and
// takes no payment: a pay answers payCancel unless a test's own payNext(toolsAlias) paid for it, and
// payFailed before init. Each pay's parameters are kept in requests.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EgamePay {
    public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";
    public static final String PAY_PARAMS_KEY_TOOLS_DESC = "toolsDesc";
    public static final String PAY_PARAMS_KEY_TOOLS_PRICE = "toolsPrice";
    public static final String PAY_PARAMS_KEY_CP_PARAMS = "cpParams";

    /** The parameters of each pay, oldest first. */
    public static final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
    private static final Set<String> paidNext = new HashSet<String>();
    private static boolean initialized;

    public static void init(Activity activity) {
        initialized = true;
    }

    /** Test hook: the next pay of this tools alias answers paid. */
    public static synchronized void payNext(String toolsAlias) {
        paidNext.add(toolsAlias);
    }

    public static void pay(Activity activity, HashMap<String, String> params, final EgamePayListener listener) {
        final Map<String, String> copy = new HashMap<String, String>(params);
        final int result;
        synchronized (EgamePay.class) {
            requests.add(copy);
            result = !initialized ? -1 : paidNext.remove(params.get(PAY_PARAMS_KEY_TOOLS_ALIAS)) ? 0 : 1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (result == 0)
                    listener.paySuccess(copy);
                else if (result == 1)
                    listener.payCancel(copy);
                else
                    listener.payFailed(copy, result);
            }
        });
    }

    /** The SDK's exit dialog: 退出 exits, 取消 stays. */
    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity).setTitle("退出游戏？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                }).show();
    }
}
