// Stand-in for Google Play services' GoogleApiClient. connect() ends, on the main looper, in exactly
// one of onConnected or onConnectionFailed: a client built with Games.API connects only while the
// local stand-in account is signed in (LocalAccount), otherwise it fails with SIGN_IN_REQUIRED.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.LocalAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private final Map<Api<?>, Object> apis = new LinkedHashMap<Api<?>, Object>();
        private final List<Scope> scopes = new ArrayList<Scope>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        /**
         * Scopes are collected here but build() never passes them to the client, while Google's
         * client asks for them at sign-in.
         */
        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Map<Api<?>, Object> apis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean connecting;
    /** Counts connect and disconnect calls, so a disconnect drops a connection still pending. */
    private int attempt;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = new ArrayList<ConnectionCallbacks>(builder.callbacks);
        failedListeners = new ArrayList<OnConnectionFailedListener>(builder.failedListeners);
        apis = new LinkedHashMap<Api<?>, Object>(builder.apis);
    }

    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final int mine = ++attempt;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finishConnect(mine);
            }
        });
    }

    private void finishConnect(int mine) {
        boolean ok;
        synchronized (this) {
            if (mine != attempt || !connecting) {
                return;
            }
            connecting = false;
            ok = !apis.containsKey(Games.API) || LocalAccount.signedIn() != null;
            connected = ok;
        }
        if (ok) {
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        } else {
            // The result here carries no resolution to start, while Google's SIGN_IN_REQUIRED
            // result can carry one that opens sign-in.
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }
    }

    public synchronized void disconnect() {
        attempt++;
        connected = false;
        connecting = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public synchronized boolean hasConnectedApi(Api<?> api) {
        return connected && apis.containsKey(api);
    }

    /**
     * Signs the account out of this app and connects again, which then needs a new sign-in. A
     * disconnect() right after stops that reconnection.
     */
    public void clearDefaultAccountAndReconnect() {
        LocalAccount.signOut();
        disconnect();
        connect();
    }

    /** Stand-in plumbing: the context the Builder was given. */
    public Context getContext() {
        return context;
    }

    /** Stand-in plumbing: the options given with addApi for this API, or null. */
    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api) {
        return (O) apis.get(api);
    }
}
