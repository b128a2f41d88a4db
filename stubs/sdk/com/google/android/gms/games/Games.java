// Stand-in for Google Play Games' Games entry point: the API key and scope, Games.Achievements,
// Games.Leaderboards (which keep what was unlocked, incremented and submitted) and signOut.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.LocalAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Api<GamesOptions> API = new Api<GamesOptions>("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    /** Signs the local account out of Games; the next Games connection needs a new sign-in. */
    public static void signOut(GoogleApiClient client) {
        requireConnected(client);
        LocalAccount.signOut();
    }

    /** Stand-in plumbing: Games calls need a client connected with Games.API. */
    public static void requireConnected(GoogleApiClient client) {
        if (client == null || !client.hasConnectedApi(API)) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class GamesOptions {
        /** Kept as asked; the stand-in shows no connecting popup either way. */
        final boolean showConnectingPopup;

        private GamesOptions(boolean showConnectingPopup) {
            this.showConnectingPopup = showConnectingPopup;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean showConnectingPopup = true;

            private Builder() {
            }

            public Builder setShowConnectingPopup(boolean show) {
                showConnectingPopup = show;
                return this;
            }

            public GamesOptions build() {
                return new GamesOptions(showConnectingPopup);
            }
        }
    }
}
