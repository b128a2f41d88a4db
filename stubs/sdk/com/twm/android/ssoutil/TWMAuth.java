// Stand-in for Taiwan Mobile's SSO login (TWMAuth). getLoginData signs in the device's one local stand-in member
// (UID) and answers onComplete on the main thread, with return code "0" for the login types "0" (by the Taiwan
// Mobile SIM) and "1" (by account); with "3" (no network) the login cannot be made and the code is "3".
package com.twm.android.ssoutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TWMAuth {
    public static final String UID = "twm-standin-member";

    /** The real login gives up after timeoutSeconds; the stand-in answers at once. */
    public TWMAuth(int timeoutSeconds) {
    }

    public void getLoginData(Activity activity, final TWMAuthListener listener, String loginType) {
        final LoginData data = "0".equals(loginType) || "1".equals(loginType) ? new LoginData("0", UID)
                : new LoginData("3", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(data);
            }
        });
    }

    /** The login screen follows the new orientation; the stand-in shows none. */
    public void NotifyOrientationChanged() {
    }
}
