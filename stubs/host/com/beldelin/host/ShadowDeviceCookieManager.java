// Stand-in for Android's WebView cookie store under Robolectric (registered in robolectric.properties): Robolectric's
// own cookie manager with one difference, as on a device: a null cookie line sets nothing. The WebView's store reads
// null as an empty line and ignores it; Robolectric's throws a NullPointerException. One store per application.
package com.beldelin.host;

import android.app.Application;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCookieManager;

@Implements(CookieManager.class)
public class ShadowDeviceCookieManager extends ShadowCookieManager {

	private static Application owner;
	private static CookieManager store;

	@Implementation
	protected static synchronized CookieManager getInstance() {
		if (store == null || owner != RuntimeEnvironment.getApplication()) {
			owner = RuntimeEnvironment.getApplication();
			store = new DeviceCookieManager();
		}
		return store;
	}

	static final class DeviceCookieManager extends RoboCookieManager {
		@Override
		public void setCookie(String url, String value) {
			if (value != null)
				super.setCookie(url, value);
		}
	}
}
