// Stand-in for Taiwan Mobile's SSO login listener (TWMAuthListener): the answers TWMAuth.getLoginData gives.
package com.twm.android.ssoutil;

public interface TWMAuthListener {
    void onComplete(LoginData result);

    void onLogout(int retCode);

    void onError(int retCode, String message, Throwable e);
}
