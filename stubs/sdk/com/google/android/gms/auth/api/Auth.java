// Stand-in for Google Play services' Auth: the sign-in API key and Auth.GoogleSignInApi.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds only the sign-in members, while the Play services Auth class also offers other APIs such
 * as CREDENTIALS_API.
 */
public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return SignInActivity.signInIntent(client, client.getApiOptions(GOOGLE_SIGN_IN_API));
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return SignInActivity.resultFromIntent(data);
        }
    };

    private Auth() {
    }
}
