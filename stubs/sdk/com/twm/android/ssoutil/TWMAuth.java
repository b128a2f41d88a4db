// Stand-in for Taiwan Mobile's SSO login (TWMAuth). getLoginData signs in the device's one local stand-in member
// (UID) and answers onComplete on the main thread, with return code "0" for the login types "0" (by the Taiwan
// Mobile SIM) and "1" (by account); with "3" (no network) the login cannot be made and the code is "3". A test's
// own failNext call makes the next login end in onError, as a network failure during the login does.
package com.twm.android.ssoutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class TWMAuth {
    public static final String UID = "twm-standin-member";

    private static String failure;

    /** Test hook: the next login fails with this message. */
    public static synchronized void failNext(String message) {
        failure = message;
    }

    /** The real login gives up after timeoutSeconds; the stand-in answers at once. */
    public TWMAuth(int timeoutSeconds) {
    }

    public void getLoginData(Activity activity, final TWMAuthListener listener, String loginType) {
        final LoginData data = "0".equals(loginType) || "1".equals(loginType) ? new LoginData("0", UID)
                : new LoginData("3", null);
        final String error;
        synchronized (TWMAuth.class) {
            error = failure;
            failure = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(-1, error, new IOException(error));
                } else {
                    listener.onComplete(data);
                }
            }
        });
    }

    /** The login screen follows the new orientation; the stand-in shows none. */
    public void NotifyOrientationChanged() {
    }
}
