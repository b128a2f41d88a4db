/*
 * Maps the login outcome to DialogListener.onComplete: cancel gives RESULT_CANCEL, error gives
 * RESULT_ERROR with a fixed text while the SDK message goes only to the debug log, and success
 * gives RESULT_SUCCESS with the token string.
 */
package com.beldelin.platform.android.facebook;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;

final class LoginCallback implements FacebookCallback<LoginResult>{
	final BeldelinFbSdk sdk;
	final Beldelin.DialogListener listener;
	LoginCallback(BeldelinFbSdk sdk,Beldelin.DialogListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}
	
    public final void onCancel() {
    	BeldelinUtil.logd("BeldelinFbSdk", "login cancel");
    	listener.onComplete(BeldelinFbSdk.RESULT_CANCEL, "login cancel");
    }
    public final void onError(FacebookException exception) {
    	BeldelinUtil.logd("BeldelinFbSdk", "login error: "+exception.getMessage());
    	listener.onComplete(BeldelinFbSdk.RESULT_ERROR, "login failed");
    }
    public final void onSuccess(LoginResult result) {
        // Stored as current and in sdk.currentToken before the listener runs, so any request it
        // starts sees the new login.
        AccessToken.setCurrentAccessToken(result.getAccessToken());
        sdk.currentToken = AccessToken.getCurrentAccessToken();
    	BeldelinUtil.logd("BeldelinFbSdk", "fb_token received");
    	listener.onComplete(BeldelinFbSdk.RESULT_SUCCESS, sdk.currentToken.getToken());
    }
	
	
}
