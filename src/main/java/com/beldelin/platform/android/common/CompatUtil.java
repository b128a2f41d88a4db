/*
 * Keeps API-level-specific calls in a class of their own, so code running on older devices reaches
 * them only behind a level check.
 */
package com.beldelin.platform.android.common;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Calls that exist only on newer API levels; callers check the level first.
 */
public final class CompatUtil {

	private CompatUtil() {
	}

	/** API 21+. */
	public static void setAcceptThirdPartyCookies(CookieManager cookieManager, WebView webView, boolean accept) {
		cookieManager.setAcceptThirdPartyCookies(webView, accept);
	}
}
