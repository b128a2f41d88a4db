// Stand-in for the Facebook SDK's ProfileTracker: tracks from construction until stopTracking, and
// hears each real change of the current profile (none when it is set to an equal profile).
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> tracking = new CopyOnWriteArrayList<ProfileTracker>();

    public ProfileTracker() {
        // The real tracker requires sdkInitialize first. This one does not check.
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!tracking.contains(this)) {
            tracking.add(this);
        }
    }

    public void stopTracking() {
        tracking.remove(this);
    }

    static void notifyChanged(Profile oldProfile, Profile newProfile) {
        for (ProfileTracker tracker : tracking) {
            tracker.onCurrentProfileChanged(oldProfile, newProfile);
        }
    }
}
