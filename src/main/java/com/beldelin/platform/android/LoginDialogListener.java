/*
 * Second step of a Facebook login. A dialog result with a nonzero code goes straight to the login
 * listener, while code 0 treats the token as an access token and posts it, with the product id and
 * app id, to the configured login URL.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.os.Bundle;

final class LoginDialogListener implements Beldelin.DialogListener {
	final Beldelin.LoginListener loginListener;
	final Context context;

	LoginDialogListener(final Beldelin.LoginListener loginListener, Context context) {
		this.loginListener = loginListener;
		this.context = context;
	}

	@Override
	public final void onComplete(int retCode, String token) {
		if (retCode != 0) {
			loginListener.onComplete(retCode, token, null);
			return;
		}
		String url = BeldelinConf.getConf().facebookLoginUrl()
				.buildUrl("location,lang,pid");
		Bundle params = new Bundle();
		params.putString("pid", Beldelin.getProductId());
		params.putString("fb_app_id", BeldelinConf.getParam("fbappid"));
		params.putString("access_token", token);
		// FacebookTokenListener gets this object so it can reach the listener and context.
		Beldelin.asyncRequest(url, params, "POST", new FacebookTokenListener(this, token));
	}
}
