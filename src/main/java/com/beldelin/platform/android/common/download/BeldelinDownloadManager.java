/*
 * A single shared instance is configured by init and launched by start. start records the target,
 * opens the optional progress dialog and spawns a thread that runs run. run streams the URL into
 * the APK file while reporting progress, then fires the install intent. Its finally block
 * dismisses the dialog and clears running, and only after that is the next start allowed. The
 * fields set by start are read on the download thread.
 */
package com.beldelin.platform.android.common.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinLang;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.widget.BeldelinProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new APK of the app on its own thread into the app's external files folder (the
 * cache folder when there is none), then opens the package installer on it. The listener hears
 * STAT_START (msg: the URL), STAT_PROGRESS (msg: percent, when the size is known),
 * STAT_COMPLETE (msg: the file path), then STAT_INSTALL (msg: the file path) once the installer
 * is started, or STAT_FAILED (msg: the reason).
 */
public final class BeldelinDownloadManager implements Runnable {

	public static final int STAT_FAILED = -1;
	public static final int STAT_START = 0;
	public static final int STAT_PROGRESS = 1;
	public static final int STAT_COMPLETE = 2;
	public static final int STAT_INSTALL = 3;

	private static final BeldelinDownloadManager instance = new BeldelinDownloadManager();

	private boolean showDialog;
	private Beldelin.DownloadListener listener;
	private Context context;
	private String downloadUrl;
	private File apkFile;
	private BeldelinProgressDialog progressDialog;
	/**
	 * True from start until run's finally block; it is read and written only while holding this
	 * instance's monitor.
	 */
	private boolean running;

	private BeldelinDownloadManager() {
	}

	public static BeldelinDownloadManager getInstance() {
		return instance;
	}

	/**
	 * showDialog shows a progress dialog during the download. The two other flags are passed as
	 * false by every caller and change nothing.
	 */
	public synchronized BeldelinDownloadManager init(boolean showDialog, boolean reserved1, boolean reserved2,
			Beldelin.DownloadListener listener) {
		this.showDialog = showDialog;
		this.listener = listener;
		return this;
	}

	/** Call on the main thread when showDialog is set. One download at a time. */
	public synchronized void start(Context context, String appName, String packageName, String newVersionCode,
			String downloadUrl, String daid) {
		BeldelinUtil.logd("BeldelinDownloadManager", "start:" + packageName + ":" + newVersionCode + ":" + downloadUrl + ":daid:" + daid);
		// A second call during a download reports STAT_FAILED to the current listener and leaves
		// the running download and its fields untouched.
		if (running) {
			notifyStat(STAT_FAILED, "A download is already running.");
			return;
		}
		running = true;
		this.context = context;
		this.downloadUrl = downloadUrl;
		File dir = context.getExternalFilesDir(null);
		// The file is named package_version.apk, so "a.b" and "12" give a.b_12.apk.
		// FileOutputStream later overwrites any earlier file with the same name.
		this.apkFile = new File(dir != null ? dir : context.getCacheDir(), packageName + "_" + newVersionCode + ".apk");
		if (showDialog) {
			progressDialog = new BeldelinProgressDialog(context, appName + " " + BeldelinLang.getInstance().loading());
			progressDialog.show();
		}
		// Everything else happens in run on a new thread; start returns at once.
		new Thread(this).start();
	}

	/** The download itself, on its own thread. */
	@Override
	public void run() {
		try {
			notifyStat(STAT_START, downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			// 15 s to connect and 30 s between reads. Either timeout throws and ends in the catch
			// as STAT_FAILED.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			try {
				// getContentLength gives -1 when the server sends no length, and then the check
				// below never reports progress.
				long total = conn.getContentLength();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(apkFile);
				try {
					byte[] buffer = new byte[8192];
					long done = 0;
					int percent = -1;
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						done += n;
						// Reports only when the whole percent changes. With total 1,000,000 and
						// 8192-byte reads, the first read gives 0 (up from -1) and the second
						// gives 1, so there are at most 101 reports. The product is computed in
						// long, so large files do not overflow.
						if (total > 0 && (int) (done * 100 / total) != percent) {
							percent = (int) (done * 100 / total);
							notifyStat(STAT_PROGRESS, String.valueOf(percent));
						}
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			// COMPLETE is reported before the installer is started; STAT_INSTALL follows only if
			// startActivity does not throw.
			notifyStat(STAT_COMPLETE, apkFile.getPath());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			// NEW_TASK is needed because the intent is started from this background thread with a
			// context that may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			notifyStat(STAT_INSTALL, apkFile.getPath());
		} catch (Exception e) {
			BeldelinUtil.logd("BeldelinDownloadManager", "download failed:" + e);
			// getMessage may be null, and String.valueOf then gives the listener the text "null".
			notifyStat(STAT_FAILED, String.valueOf(e.getMessage()));
		} finally {
			// Synchronized with start, so a new start sees running cleared only after the old
			// dialog reference is dropped.
			synchronized (this) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				running = false;
			}
		}
	}

	/**
	 * The listener is called on whichever thread reports: start's caller in the busy case, the
	 * download thread otherwise.
	 */
	private void notifyStat(int stat, String msg) {
		if (listener != null)
			listener.onChangeStat(stat, msg);
	}
}
