/*
 * Thread that performs one request: it adds the mac and imei parameters to the given bundle, opens
 * the URL with the given method and hands the reply text to the listener. Each exception type is
 * logged and then sent to its own callback.
 */
package com.beldelin.platform.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class HttpRequestThread extends Thread {
	final Bundle params;
	final String url;
	final String method;
	final Beldelin.RequestListener listener;

	HttpRequestThread(Bundle params, String url, String method, Beldelin.RequestListener listener) {
		this.params = params;
		this.url = url;
		this.method = method;
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// The bundle is changed in place, so the caller's params gain these entries.
			params.putAll(BeldelinConf.getParams("mac,imei"));
			listener.onComplete(BeldelinUtil.openUrl(url, method, params, ""));
		} catch (FileNotFoundException e) {
			BeldelinUtil.logd("Beldelin", ":onFileNotFoundException:" + e.getMessage());
			listener.onFileNotFoundException(e);
		} catch (MalformedURLException e) {
			BeldelinUtil.logd("Beldelin", ":MalformedURLException:" + e.getMessage());
			listener.onMalformedURLException(e);
		} catch (IOException e) {
			// Reached only for I/O errors other than the two IOException subclasses caught above.
			BeldelinUtil.logd("Beldelin", ":IOException:" + e.getMessage());
			listener.onIOException(e);
		}
	}
}
