/*
 * init keeps one static handler and makes it the default, chaining to whatever handler was the
 * default before. Every call refreshes the context the handler writes with. On a crash,
 * uncaughtException writes a report file and then forwards to the previous handler whenever there
 * is one, so the platform's normal crash handling still follows.
 */
package com.beldelin.tools.crashhandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception, with the app and device it happened on, to a file in the app's
 * files/crash folder, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler installed;

	/**
	 * volatile because init may set it on one thread while a crash is handled on another.
	 */
	private volatile Context context;
	private final Thread.UncaughtExceptionHandler previous;

	private CrashHandler(Thread.UncaughtExceptionHandler previous) {
		this.previous = previous;
	}

	/** Installs the handler as the default one unless it still is; crash files go to the latest context's folder. */
	public static synchronized void init(Context context) {
		// Reinstalled if something else has replaced the default since. The new instance then
		// chains to that replacement, not to the first previous handler.
		if (installed == null || Thread.getDefaultUncaughtExceptionHandler() != installed) {
			installed = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
		// The application context keeps no Activity reachable from this static handler.
		installed.context = context.getApplicationContext();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// The mkdirs result is ignored. If the folder cannot be made, the FileWriter throws
			// and the failure is caught below.
			File dir = new File(context.getFilesDir(), "crash");
			dir.mkdirs();
			// The name holds the current time in milliseconds, so each crash gets its own file.
			PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")));
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				out.println("package=" + info.packageName);
				out.println("versionName=" + info.versionName);
				out.println("versionCode=" + info.versionCode);
				out.println("brand=" + Build.BRAND);
				out.println("model=" + Build.MODEL);
				out.println("device=" + Build.DEVICE);
				out.println("fingerprint=" + Build.FINGERPRINT);
				out.println("sdk=" + Build.VERSION.SDK_INT);
				out.println("release=" + Build.VERSION.RELEASE);
				out.println("thread=" + thread.getName());
				ex.printStackTrace(out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			android.util.Log.e("CrashHandler", "cannot write the crash file", e);
		}
		// previous is null when no default handler existed at install time; then nothing more is
		// done here.
		if (previous != null)
			previous.uncaughtException(thread, ex);
	}
}
