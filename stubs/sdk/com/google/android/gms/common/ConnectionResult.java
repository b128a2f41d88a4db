// Stand-in for Google Play services' ConnectionResult: the status a GoogleApiClient connection or an
// availability check ends with.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    /** The app's Play services setup is unusable (the stand-in's answer when gms.version meta-data is absent). */
    public static final int SERVICE_INVALID = 9;
    /** No account is signed in for an API that needs one. */
    public static final int SIGN_IN_REQUIRED = 4;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        String name;
        switch (statusCode) {
            case SUCCESS: name = "SUCCESS"; break;
            case SIGN_IN_REQUIRED: name = "SIGN_IN_REQUIRED"; break;
            case SERVICE_INVALID: name = "SERVICE_INVALID"; break;
            default: name = "UNKNOWN";
        }
        return "ConnectionResult{statusCode=" + name + "(" + statusCode + ")}";
    }
}
