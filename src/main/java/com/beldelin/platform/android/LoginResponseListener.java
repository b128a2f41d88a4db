/*
 * Parses a login reply into a BeldelinEntity and passes its code, message and entity through
 * Beldelin.wrapLoginListener with the stored context. Network failures skip the wrapper and call
 * the listener directly with -3 for a missing resource, -2 for other I/O errors and -4 for a bad
 * URL, each with a null entity.
 */
package com.beldelin.platform.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class LoginResponseListener implements Beldelin.RequestListener {
	final Context context;
	final Beldelin.LoginListener listener;

	LoginResponseListener(Context context, Beldelin.LoginListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onComplete(String response) {
		BeldelinEntity entity = new BeldelinEntity(response);
		Beldelin.wrapLoginListener(context, listener).onComplete(entity.getRetCode(), entity.getRetMsg(), entity);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		listener.onComplete(-3, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onIOException(IOException e) {
		listener.onComplete(-2, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		listener.onComplete(-4, "Connect network failure. Please try again.", null);
	}
}
