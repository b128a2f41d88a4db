// Stand-in for the Facebook SDK's FacebookSdk: initialisation (reads the app id from the
// com.facebook.sdk.ApplicationId meta-data) and logging behaviours. Once initialised, further
// sdkInitialize calls, even with a null context, do nothing.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    private static boolean initialized;
    private static String applicationId;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (initialized) {
            return;
        }
        Context app = context.getApplicationContext();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("com.facebook.sdk.ApplicationId");
            applicationId = id == null ? null : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        // The behaviour is stored but never read here. In the real SDK it turns on that category
        // of log output.
        loggingBehaviors.add(behavior);
    }

    /** The app id read at sdkInitialize (null before). */
    public static synchronized String getApplicationId() {
        return applicationId;
    }
}
