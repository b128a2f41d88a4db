// Stand-in for Taiwan Mobile's SSO login result (LoginData): a return code ("0" signed in) and the member's uid.
package com.twm.android.ssoutil;

public class LoginData {
    private final String retCode;
    private final String uid;

    LoginData(String retCode, String uid) {
        this.retCode = retCode;
        this.uid = uid;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getUid() {
        return uid;
    }
}
