/*
 * Sets each profile change the SDK reports as the current Profile while BeldelinFbSdk has tracking
 * started.
 */
package com.beldelin.platform.android.facebook;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

final class CurrentProfileTracker extends ProfileTracker{
	final BeldelinFbSdk sdk;
	CurrentProfileTracker(BeldelinFbSdk sdk) {
		this.sdk=sdk;
	}
	@Override
	protected void onCurrentProfileChanged(Profile oldProfile,Profile currentProfile) {
		Profile.setCurrentProfile(currentProfile);
	}
}
