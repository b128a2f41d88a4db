// Stand-in for the Facebook SDK's AccessTokenTracker: tracks from construction until stopTracking,
// and hears each real change of the current access token (none when it is set to an equal token).
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> tracking = new CopyOnWriteArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        // The real tracker requires sdkInitialize to have run before it is constructed. This one
        // does not check.
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        if (!tracking.contains(this)) {
            tracking.add(this);
        }
    }

    public void stopTracking() {
        tracking.remove(this);
    }

    static void notifyChanged(AccessToken oldToken, AccessToken newToken) {
        for (AccessTokenTracker tracker : tracking) {
            tracker.onCurrentAccessTokenChanged(oldToken, newToken);
        }
    }
}
