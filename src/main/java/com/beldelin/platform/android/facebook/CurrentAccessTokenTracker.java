/*
 * Copies each access-token change the SDK reports back into AccessToken's current token while
 * BeldelinFbSdk has tracking started.
 */
package com.beldelin.platform.android.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

final class CurrentAccessTokenTracker extends AccessTokenTracker{
	final BeldelinFbSdk sdk;
	CurrentAccessTokenTracker(BeldelinFbSdk sdk) {
		this.sdk=sdk;
	}
	@Override
	protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,AccessToken currentAccessToken) {
		AccessToken.setCurrentAccessToken(currentAccessToken);
	}
}
