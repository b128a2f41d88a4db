/*
 * Login listener that registers the user instead when the login result is code 4, retrying with
 * the same username and password. Any other result goes to the wrapped listener unchanged.
 */
package com.beldelin.platform.android;

import android.content.Context;

final class RegistRedirectListener implements Beldelin.LoginListener {
	final Context context;
	final String username;
	final String password;
	final Beldelin.LoginListener listener;

	RegistRedirectListener(Context context, String username, String password, final Beldelin.LoginListener listener) {
		this.context = context;
		this.username = username;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int retCode, String retMsg, BeldelinEntity entity) {
		if (retCode == 4)
			Beldelin.regist(context, username, password, new RegistResultListener(this));
		else
			listener.onComplete(retCode, retMsg, entity);
	}
}
