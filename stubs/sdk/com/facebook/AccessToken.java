// Stand-in for the Facebook SDK's AccessToken: the current token (trackers hear of each change, and
// only of real changes) and its refresh, answered by the local graph (StandInGraph) on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.internal.StandInGraph;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class AccessToken {
    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }

    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;
    private final Date expires;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new LinkedHashSet<String>(permissions));
        this.expires = new Date(expires.getTime());
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old;
        synchronized (AccessToken.class) {
            old = current;
            if (Objects.equals(old, token)) {
                return;
            }
            // The token is kept only in memory. The real SDK also caches it in SharedPreferences,
            // so there it survives a restart.
            current = token;
        }
        // Trackers are called at once on the setting thread. The real SDK delivers the change
        // through a local broadcast.
        AccessTokenTracker.notifyChanged(old, token);
    }

    public static void refreshCurrentAccessTokenAsync(final AccessTokenRefreshCallback callback) {
        final AccessToken token = getCurrentAccessToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken refreshed;
                try {
                    refreshed = StandInGraph.refresh(token);
                } catch (FacebookException e) {
                    if (callback != null) {
                        callback.OnTokenRefreshFailed(e);
                    }
                    return;
                }
                setCurrentAccessToken(refreshed);
                if (callback != null) {
                    callback.OnTokenRefreshed(refreshed);
                }
            }
        });
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessToken)) {
            return false;
        }
        AccessToken t = (AccessToken) o;
        return token.equals(t.token) && Objects.equals(applicationId, t.applicationId)
                && Objects.equals(userId, t.userId) && permissions.equals(t.permissions) && expires.equals(t.expires);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public String toString() {
        return "{AccessToken user:" + userId + " permissions:" + permissions + " expires:" + expires + "}";
    }
}
