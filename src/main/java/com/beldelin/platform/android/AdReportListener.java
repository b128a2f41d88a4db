/*
 * Receives the outcome of the ad report request: the response text on success, or one of three
 * exceptions. Either goes to the debug log with the same initAd prefix, and nothing is retried or
 * passed on.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Only logs the outcome of the ad report.
 */
final class AdReportListener implements Beldelin.RequestListener {

	@Override
	public final void onComplete(String response) {
		BeldelinUtil.logd("Beldelin", ":initAd:onComplete:" + response);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		BeldelinUtil.logd("Beldelin", ":initAd:" + e.getMessage());
	}

	@Override
	public final void onIOException(IOException e) {
		BeldelinUtil.logd("Beldelin", ":initAd:" + e.getMessage());
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		BeldelinUtil.logd("Beldelin", ":initAd:" + e.getMessage());
	}
}
