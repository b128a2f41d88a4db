// Stand-in for Google Play services' GoogleSignInOptions and its Builder: what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleSignInOptions {
    final List<Scope> scopes;
    final String serverClientId;
    final boolean idRequested;

    private GoogleSignInOptions(Builder builder) {
        scopes = Collections.unmodifiableList(new ArrayList<Scope>(builder.scopes));
        serverClientId = builder.serverClientId;
        idRequested = builder.idRequested;
    }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<Scope>();
        private String serverClientId;
        private boolean idRequested;

        public Builder() {
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            Collections.addAll(scopes, more);
            return this;
        }

        /** Asks for a one-time code for this server client id; the id must not be empty. */
        public Builder requestServerAuthCode(String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("serverClientId must not be empty");
            }
            // This stub keeps whichever server client id was given last, while Play services
            // rejects a second id that differs from the first.
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestId() {
            idRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
