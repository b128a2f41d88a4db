// Stand-in for Google Play services' GoogleSignInAccount: the account a sign-in returned.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String serverAuthCode;

    GoogleSignInAccount(String id, String email, String displayName, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
    }

    /** Null unless the sign-in options asked for a server auth code. */
    public String getServerAuthCode() {
        return serverAuthCode;
    }

    /**
     * Package-private here, like getEmail and getDisplayName; in Play services all three are
     * public.
     */
    String getId() {
        return id;
    }

    String getEmail() {
        return email;
    }

    String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + displayName + " <" + email + ">, id=" + id + "}";
    }
}
