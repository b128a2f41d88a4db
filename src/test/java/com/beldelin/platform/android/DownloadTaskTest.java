/*
 * Starts a download through Beldelin.downloadApk from the test server and records each state
 * callback as "stat:msg", then lets the host run so that the download and the install intent
 * finish. One test expects start, progress 100, complete, then install with a real APK file. The
 * other expects failure as the last state for a missing path.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.host.GameTestBase;
import com.beldelin.platform.android.common.download.BeldelinDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;

/** Beldelin.downloadApk: BeldelinDownloadManager fetches the APK, reports each state and starts the install. */
public class DownloadTaskTest extends GameTestBase {
	/**
	 * Synchronized because state callbacks arrive from the download thread.
	 */
	private final List<String> states = Collections.synchronizedList(new ArrayList<String>());

	private String download(String path) {
		run("initSDk");
		Beldelin.downloadApk(BeldelinProxy.getInstance().activityRef.get(), "http://" + BeldelinConf.getParam("location") + path,
				"d1", false, (stat, msg) -> states.add(stat + ":" + msg));
		return run("GetAppVer");
	}

	@Test
	public void theApkIsDownloadedAndInstalled() throws Exception {
		String out = download("/download/nogi.apk");
		// The last state is install, and its message is the file path; substring(2) drops a
		// one-digit code and its colon.
		String apk = states.get(states.size() - 1).substring(2);
		assertEquals(BeldelinDownloadManager.STAT_START + ":http://" + BeldelinConf.getParam("location") + "/download/nogi.apk", states.get(0));
		assertTrue(states.toString(), states.contains(BeldelinDownloadManager.STAT_PROGRESS + ":100")
				&& states.contains(BeldelinDownloadManager.STAT_COMPLETE + ":" + apk)
				&& states.get(states.size() - 1).startsWith(BeldelinDownloadManager.STAT_INSTALL + ":"));
		try (ZipFile zip = new ZipFile(new File(apk))) {
			// The file must be a zip holding assets/version.txt, not some other response saved to
			// disk.
			assertTrue(zip.getEntry("assets/version.txt") != null);
		}
		assertTrue(out, out.contains("action=android.intent.action.VIEW data=file://" + apk + " type=application/vnd.android.package-archive"));
	}

	@Test
	public void aMissingFileReportsFailure() {
		download("/download/none.bin");
		// Parses the code before the first colon of the last state.
		assertEquals(states.toString(), BeldelinDownloadManager.STAT_FAILED, Integer.parseInt(states.get(states.size() - 1).split(":")[0]));
	}
}
