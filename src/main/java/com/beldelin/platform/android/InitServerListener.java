/*
 * Request listener whose callbacks only write debug logs: the full reply on success and the
 * exception message on each failure, so no result goes back to a caller.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class InitServerListener implements Beldelin.RequestListener {

	@Override
	public final void onComplete(String response) {
		BeldelinUtil.logd("Beldelin", ":initServer:onComplete:" + response);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		BeldelinUtil.logd("Beldelin", ":initServer:" + e.getMessage());
	}

	@Override
	public final void onIOException(IOException e) {
		BeldelinUtil.logd("Beldelin", ":initServer:" + e.getMessage());
	};

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		BeldelinUtil.logd("Beldelin", ":initServer:" + e.getMessage());
	}
}
