/*
 * Parses a raw registration reply into a BeldelinEntity and passes it on, or maps each network
 * exception type to its own negative code.
 */
package com.beldelin.platform.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * The registration or third-party login reply goes through wrapRegistListener. Network failures
 * reach the listener with a null entity: -3 file not found, -2 I/O, -4 bad URL.
 */
final class RegistResponseListener implements Beldelin.RequestListener {
	final Context context;
	final Beldelin.RegistListener listener;

	RegistResponseListener(Context context, Beldelin.RegistListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onComplete(String response) {
		BeldelinEntity entity = new BeldelinEntity(response);
		// Code and message come from the parsed reply itself; the listener returned by
		// wrapRegistListener gets them together with the whole entity.
		Beldelin.wrapRegistListener(context, listener).onComplete(entity.getRetCode(), entity.getRetMsg(), entity);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		// Unlike onComplete, these handlers call the raw listener rather than the wrapped one, so
		// it must not be null here; all three share one message and differ only in code.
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
