/*
 * The dialog, its WebView and the start URL are fixed at construction. The annotated methods are
 * exposed to page script, and goBack hands its work on to run through the view's message queue.
 */
package com.beldelin.platform.android.common;

import android.app.Dialog;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Base of the "js2java" bridges of the web dialogs. The page calls these methods on the bridge
 * thread: beldelinClose dismisses the dialog; goBack, on the main thread (run), goes back in the
 * page history, or dismisses the dialog when it is on the first page.
 */
public class JavaScriptInterface implements Runnable {

	private final Dialog dialog;
	private final WebView webView;
	private final String url;

	public JavaScriptInterface(Context context, Dialog dialog, WebView webView, String url) {
		this.dialog = dialog;
		this.webView = webView;
		this.url = url;
	}

	@JavascriptInterface
	public void beldelinClose() {
		dialog.dismiss();
	}

	@JavascriptInterface
	public void goBack() {
		// Posting moves the history check onto the WebView's own thread; the bridge thread calling
		// this is a different one.
		webView.post(this);
	}

	@Override
	public void run() {
		String current = webView.getUrl();
		// A null URL, or being back at the start URL, counts as the first page and closes the
		// dialog, even if the history has more entries.
		if (webView.canGoBack() && current != null && !current.equals(url))
			webView.goBack();
		else
			dialog.dismiss();
	}
}
