/*
 * Hands a server reply to BeldelinDataEntity and forwards its code, message and entity to the
 * RequestDataListener. Network failures report -3 for a missing resource, -4 for a bad URL and -2
 * for other I/O errors, each with a null entity.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class DataResponseListener implements Beldelin.RequestListener {

	final Beldelin.RequestDataListener dataListener;

	DataResponseListener(Beldelin.RequestDataListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public final void onComplete(String response) {
		// Parsing is left to BeldelinDataEntity, so a malformed reply still reaches the listener
		// with a non-null entity.
		BeldelinDataEntity entity = new BeldelinDataEntity(response);
		dataListener.onComplete(entity.getRetCode(), entity.getRetMsg(), entity);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		dataListener.onComplete(-3, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onIOException(IOException e) {
		dataListener.onComplete(-2, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		dataListener.onComplete(-4, "Connect network failure. Please try again.", null);
	}
}
