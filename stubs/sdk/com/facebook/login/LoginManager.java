// Stand-in for the Facebook SDK's LoginManager: login opens the stand-in FacebookActivity for
// result; the result, handed to the CallbackManager, makes the new token current and reaches the
// registered callback. logOut clears the current token and profile.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.StandInGraph;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.REQUEST_LOGIN,
                new CallbackManagerImpl.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_CANCELED) {
                            callback.onCancel();
                            return;
                        }
                        AccessToken token = data == null ? null
                                : StandInGraph.validToken(data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN));
                        if (resultCode != Activity.RESULT_OK || token == null) {
                            callback.onError(new FacebookException("Login failed: result " + resultCode));
                            return;
                        }
                        // Only the token is made current here; the SDK also fetches the new user's
                        // Profile after a login, which this stub never does.
                        AccessToken.setCurrentAccessToken(token);
                        callback.onSuccess(new LoginResult(token));
                    }
                });
    }

    /**
     * Permissions go through unchecked here, whereas the SDK throws a FacebookException when a
     * publish permission is passed to this read login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_LOGIN)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.REQUEST_LOGIN);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
