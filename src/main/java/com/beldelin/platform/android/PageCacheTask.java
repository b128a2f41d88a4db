/*
 * Fetches a page and caches it for offline display. It writes to a .tmp file beside index.html and
 * renames it over the target only after the write has closed. Any I/O failure deletes the temp
 * file and is only logged, so a failed fetch leaves the previous page in place.
 */
package com.beldelin.platform.android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs on the thread pool. Saves the page as <name>/<md5(url)>/index.html in the cache, where
 * showStartPage and showExitDialog look for it. The file is replaced only by a complete download.
 */
final class PageCacheTask implements Runnable {
	final BeldelinUser user;
	final Context context;
	final String name;
	final String pageUrl;

	PageCacheTask(BeldelinUser user, Context context, String name, String pageUrl) {
		this.user = user;
		this.context = context;
		this.name = name;
		this.pageUrl = pageUrl;
	}

	@Override
	public final void run() {
		// Example: name "start" and url u give <cache>/start/<md5 of u>/index.html, and the temp
		// file is that path plus .tmp.
		File indexFile = BeldelinUtil.getCacheFile(context, name + "/" + BeldelinUtil.md5(pageUrl) + "/index.html");
		File tmpFile = new File(indexFile.getPath() + ".tmp");
		try {
			String page = BeldelinUtil.openUrl(pageUrl, "GET", null, "");
			File dir = indexFile.getParentFile();
			// A missing directory is created. If that fails, this goes to the catch before any
			// file is opened.
			if (dir != null && !dir.isDirectory() && !dir.mkdirs())
				throw new IOException("cannot create " + dir);
			OutputStream out = new FileOutputStream(tmpFile);
			try {
				out.write(page.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			if (!tmpFile.renameTo(indexFile))
				throw new IOException("cannot write " + indexFile);
			BeldelinUtil.logd("BeldelinUser", "cached " + name + " page:" + indexFile.getPath());
		} catch (IOException e) {
			tmpFile.delete();
			BeldelinUtil.logd("BeldelinUser", "cache " + name + " page error:" + e.getMessage());
		}
	}
}
