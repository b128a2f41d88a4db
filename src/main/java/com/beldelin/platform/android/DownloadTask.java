package com.beldelin.platform.android;

import android.content.Context;

import com.beldelin.platform.android.common.download.BeldelinDownloadManager;

final class DownloadTask implements Runnable {

	final boolean resumable;
	final Beldelin.DownloadListener downloadListener;
	final Context context;
	final String url;
	final String savePath;
	final int threadCount;
	final String fileName;
	final String fileMd5;

	DownloadTask(boolean resumable, final Beldelin.DownloadListener downloadListener, Context context, String url,
			String savePath, int threadCount, String fileName, String fileMd5) {
		this.resumable = resumable;
		this.downloadListener = downloadListener;
		this.context = context;
		this.url = url;
		this.savePath = savePath;
		this.threadCount = threadCount;
		this.fileName = fileName;
		this.fileMd5 = fileMd5;
	}

	@Override
	public final void run() {
		// String concatenation turns threadCount into digits and a null fileMd5 into the text
		// "null".
		BeldelinDownloadManager.getInstance().init(resumable, false, false, downloadListener)
				.start(context, url, savePath, threadCount + "", fileName, fileMd5 + "");
	}
}
