/*
 * Builds device and app parameters and drives a tracker implementation loaded by reflection,
 * reporting logins and payments to it. initTracker loads the tracker only on its first attempt
 * (retryTimes 0) and, when the tracker config value is non-empty, hands further work to
 * TrackerInitTask on a shared cached thread pool. userLogin uses the same pool for
 * UserLoginTrackTask, and both stop scheduling once retryTimes reaches 3.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers that report to an IBeldelinTracker loaded by reflection. While tracker is null,
 * reportPaySuccess does nothing.
 */
public class BeldelinSdkTracker {

    static IBeldelinTracker tracker;
    /**
     * Created on first use by initTracker or userLogin and shared by both; a cached pool starts
     * threads as tasks need them.
     */
    private static ExecutorService executor;

    // Collects the app and device parameters reported to the tracker
    static Bundle buildDeviceParams(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("location", Beldelin.getLocation());
        bundle.putString("lang", Beldelin.getLang());
        bundle.putString("u1", BeldelinConf.getConfValue("u"));
        bundle.putString("u2", BeldelinConf.getConfValue("u2"));
        bundle.putString("product_id", Beldelin.getProductId());
        bundle.putString("package_name", context.getPackageName());
        bundle.putString("product_version", BeldelinUtil.getApplicationVersion(context));
        // Always sent as an empty string.
        bundle.putString("idfa", "");
        bundle.putString("mac", BeldelinUtil.getLocalMacAddress(context));
        bundle.putString("openudid", Beldelin.getOpenUDID(context));
        bundle.putString("aid", BeldelinUtil.getLocalAndroidId(context));
        bundle.putString("imei", BeldelinUtil.getLocalDeviceId(context));
        bundle.putString("gaid", BeldelinUtil.getGoogleAdvertisingId(context));
        // Seconds as a string: 12345678 ms gives "12345".
        bundle.putString("time", "" + System.currentTimeMillis() / 1000L);
        bundle.putString("os", "android");
        bundle.putString("type", Build.BRAND);
        bundle.putString("model", Build.MODEL);
        bundle.putString("os_version", Build.VERSION.RELEASE);
        // Width then height in pixels, for example "1080x1920".
        bundle.putString("resolution",
                context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels);
        bundle.putString("networking", BeldelinUtil.getLocalNetwordTypeName(context));
        bundle.putString("operator", BeldelinUtil.getLocalSimOperator(context));
        // A fixed version string, not read from the package.
        bundle.putString("version", "5.711.1310");
        return bundle;
    }

    static final void initTracker(Context context, int retryTimes) {
        // Only the first attempt loads the tracker; retries go straight to scheduling.
        if (retryTimes == 0) {
            try {
                Class<?> cls = Class.forName("com.beldelin.platform.android.BeldelinTracker");
                Method method = cls.getDeclaredMethod("getInstance", Context.class);
                // getInstance is static, so the receiver argument is ignored; if init then throws,
                // tracker still holds the instance.
                tracker = (IBeldelinTracker) method.invoke(cls, context);
                tracker.init(context);
            } catch (Exception e) {
            }
        }
        // With an empty tracker config nothing is scheduled; retryTimes 0, 1 and 2 schedule a
        // TrackerInitTask, and 3 or more do not.
        if (!"".equals(BeldelinConf.getConf().getTrackerConfig().getValue()) && retryTimes < 3) {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(new TrackerInitTask(context, retryTimes));
        }
    }

    static final void reportPaySuccess(String amount, String orderId, String channel) {
        if (tracker != null) {
            Bundle bundle = new Bundle();
            bundle.putString("price", amount);
            // Name and count are fixed, so only price, order id, channel and the current user id
            // vary between reports.
            bundle.putString("name", "kcoins");
            bundle.putString("count", "1");
            bundle.putString("orderId", orderId);
            bundle.putString("channel", channel);
            bundle.putString("account", Beldelin.getUserId());
            tracker.orderPaySucc(bundle);
        }
    }

    public static final void userLogin(Context context, String type, int retryTimes) {
        // Same gate as initTracker, plus a logged-in user; retryTimes must be below 3.
        if (Beldelin.isLogin() && !"".equals(BeldelinConf.getConf().getTrackerConfig().getValue()) && retryTimes < 3) {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            // Submitted to the same executor as TrackerInitTask.
            executor.execute(new UserLoginTrackTask(context, type, retryTimes));
        }
    }
}
