/*
 * Adapts a raw bind reply to a Beldelin.BindListener. onComplete parses the text into a
 * BeldelinEntity and forwards its code and message, while each network exception callback sends
 * one fixed negative code with the same user-facing text and no entity.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * The bind reply goes to the listener as it is. Network failures reach the listener with a null
 * entity: -3 file not found, -2 I/O, -4 bad URL.
 */
final class BindResponseListener implements Beldelin.RequestListener {
	final Beldelin.BindListener listener;

	BindResponseListener(Beldelin.BindListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onComplete(String response) {
		// Parsed here, so the listener gets whatever code BeldelinEntity derives from the reply,
		// error codes included.
		BeldelinEntity entity = new BeldelinEntity(response);
		listener.onComplete(entity.getRetCode(), entity.getRetMsg(), entity);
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
