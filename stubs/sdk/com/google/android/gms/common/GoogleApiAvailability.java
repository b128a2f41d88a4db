// Stand-in for Google Play services' GoogleApiAvailability: Play services count as present when the
// app declares the com.google.android.gms.version meta-data; an error is shown as a notification.
package com.google.android.gms.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();
    private static final String CHANNEL = "google_play_services";

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("com.google.android.gms.version")) {
                return ConnectionResult.SUCCESS;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to SERVICE_INVALID
        }
        // A missing meta-data tag answers SERVICE_INVALID here, while Google's class throws
        // IllegalStateException for it.
        return ConnectionResult.SERVICE_INVALID;
    }

    public void showErrorNotification(Context context, int errorCode) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Google Play services",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services")
                .setContentText("Google Play services is not available: " + new ConnectionResult(errorCode));
        manager.notify(CHANNEL, errorCode, builder.build());
    }
}
