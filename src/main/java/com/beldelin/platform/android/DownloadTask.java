/*
 * Runnable holding everything one download needs. When run, it initialises the shared
 * BeldelinDownloadManager with the dialog flag and listener, then starts the download for the
 * given app, package, version and URL.
 */
package com.beldelin.platform.android;

import android.content.Context;

import com.beldelin.platform.android.common.download.BeldelinDownloadManager;

final class DownloadTask implements Runnable {

	final boolean showDialog;
	final Beldelin.DownloadListener downloadListener;
	final Context context;
	final String appName;
	final String packageName;
	final int newVersionCode;
	final String downloadUrl;
	final String daid;

	/**
	 * Values are captured here so the download can start later on whichever thread runs this task.
	 */
	DownloadTask(boolean showDialog, final Beldelin.DownloadListener downloadListener, Context context, String appName,
			String packageName, int newVersionCode, String downloadUrl, String daid) {
		this.showDialog = showDialog;
		this.downloadListener = downloadListener;
		this.context = context;
		this.appName = appName;
		this.packageName = packageName;
		this.newVersionCode = newVersionCode;
		this.downloadUrl = downloadUrl;
		this.daid = daid;
	}

	@Override
	public final void run() {
		// String concatenation turns newVersionCode into digits and a null daid into the text
		// "null".
		BeldelinDownloadManager.getInstance().init(showDialog, false, false, downloadListener)
				.start(context, appName, packageName, newVersionCode + "", downloadUrl, daid + "");
	}
}
