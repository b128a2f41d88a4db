/*
 * Ends FBActivity's "login" act after a token refresh: success reports 0 and the new token to the
 * dialog listener, failure reports nothing, and both close the activity.
 */
package com.beldelin.platform.android.facebook;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

final class TokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {
    final FBActivity activity;

    TokenRefreshCallback(FBActivity activity) {
        this.activity = activity;
    }

    public final void OnTokenRefreshFailed(FacebookException exception) {
        this.activity.refreshing = false;
        this.activity.finish();
    }

    public final void OnTokenRefreshed(AccessToken accessToken) {
    	activity.dialogListener.onComplete(0, accessToken.getToken());
        this.activity.finish();
    }
}
