// Stand-in for the Google sign-in screen that Auth.GoogleSignInApi.getSignInIntent opens. It signs in
// the local stand-in account (LocalAccount) with what the options asked for, returns RESULT_OK with
// the account, and finishes. A server auth code, when asked for, is
// "standin-google:<account id>:<server client id>": the same for every sign-in of one account, so the
// stand-in platform server, which keys third-party users on it, can tell whose it is.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class SignInActivity extends Activity {
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    static final String EXTRA_REQUEST_ID = "requestId";
    static final String EXTRA_ID = "id";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_DISPLAY_NAME = "displayName";
    static final String EXTRA_SERVER_AUTH_CODE = "serverAuthCode";

    /** Stand-in plumbing for Auth.GoogleSignInApi.getSignInIntent. */
    public static Intent signInIntent(GoogleApiClient client, GoogleSignInOptions options) {
        Context context = client.getContext();
        Intent intent = new Intent(context, SignInActivity.class);
        if (options != null) {
            intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
            intent.putExtra(EXTRA_REQUEST_ID, options.idRequested);
        }
        return intent;
    }

    /** Stand-in plumbing for Auth.GoogleSignInApi.getSignInResultFromIntent. */
    public static GoogleSignInResult resultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_SERVER_AUTH_CODE)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String serverClientId = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        String authCode = serverClientId == null ? null
                : "standin-google:" + LocalAccount.ID + ":" + serverClientId;
        String id = request.getBooleanExtra(EXTRA_REQUEST_ID, false) ? LocalAccount.ID : null;
        // Email and display name are always filled here, while Google's account carries them only
        // when the options asked for them with requestEmail and requestProfile.
        GoogleSignInAccount account = new GoogleSignInAccount(id, LocalAccount.EMAIL, LocalAccount.DISPLAY_NAME, authCode);
        LocalAccount.signIn(account);

        Intent data = new Intent();
        data.putExtra(EXTRA_ID, account.getId());
        data.putExtra(EXTRA_EMAIL, account.getEmail());
        data.putExtra(EXTRA_DISPLAY_NAME, account.getDisplayName());
        data.putExtra(EXTRA_SERVER_AUTH_CODE, account.getServerAuthCode());
        setResult(RESULT_OK, data);
        finish();
    }
}
