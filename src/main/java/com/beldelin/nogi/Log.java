/*
 * Forwards info and error messages, with their tag, straight to the Android system log.
 */
package com.beldelin.nogi;

/**
 * The app's log: a thin wrapper over android.util.Log.
 */
final class Log {

	static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
