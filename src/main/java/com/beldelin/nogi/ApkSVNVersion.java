/*
 * Holds the fixed build stamp constants, a revision number and its timestamp text, that the
 * version queries return.
 */
package com.beldelin.nogi;

/**
 * Build stamp the game reads through GetAppVer and GetAppVerDT: the source revision and its date.
 */
public final class ApkSVNVersion {
	public static final int APK_SVN_VERSION = 1;
	public static final String APK_SVN_VERSION_DT = "2026-08-01 00:00:00";
}
