/*
 * Handles the server's answer to the Facebook access-token login sent by LoginDialogListener. On
 * retcode 0 the token is saved as the fbtoken parameter before the reply goes through
 * Beldelin.wrapLoginListener; replies with any other code still reach the wrapped listener.
 * Network failures bypass the wrapper and call the parent's login listener directly with -3, -2 or
 * -4.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FacebookTokenListener implements Beldelin.RequestListener {
	final LoginDialogListener parent;
	final String accessToken;

	FacebookTokenListener(LoginDialogListener parent, String accessToken) {
		this.parent = parent;
		this.accessToken = accessToken;
	}

	@Override
	public final void onComplete(String response) {
		BeldelinEntity entity = new BeldelinEntity(response);
		if (entity.getRetCode() == 0)
			BeldelinConf.putParam("fbtoken", accessToken);
		Beldelin.wrapLoginListener(parent.context, parent.loginListener)
				.onComplete(entity.getRetCode(), entity.getRetMsg(), entity);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		parent.loginListener.onComplete(-3, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onIOException(IOException e) {
		parent.loginListener.onComplete(-2, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		parent.loginListener.onComplete(-4, "Connect network failure. Please try again.", null);
	}
}
