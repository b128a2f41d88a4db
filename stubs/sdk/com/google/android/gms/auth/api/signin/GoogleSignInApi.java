// Stand-in for Google Play services' GoogleSignInApi (reached as Auth.GoogleSignInApi): the sign-in
// screen's intent, and the result read back from what that screen returned.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
