// Stand-in only (no Google counterpart): the device's one local Google account and whether this
// app is signed in with it. SignInActivity signs it in; Games.signOut and
// GoogleApiClient.clearDefaultAccountAndReconnect sign it out. Tests may read or reset it.
package com.google.android.gms.auth.api.signin;

public final class LocalAccount {
    public static final String ID = "117000000000000000001";
    public static final String EMAIL = "player@localhost";
    public static final String DISPLAY_NAME = "Local Player";

    private static GoogleSignInAccount signedIn;

    private LocalAccount() {
    }

    /** The signed-in account, or null. */
    public static synchronized GoogleSignInAccount signedIn() {
        return signedIn;
    }

    static synchronized void signIn(GoogleSignInAccount account) {
        signedIn = account;
    }

    public static synchronized void signOut() {
        signedIn = null;
    }
}
