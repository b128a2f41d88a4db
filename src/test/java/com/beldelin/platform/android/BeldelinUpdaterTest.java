/*
 * Tests the update prompt. Setup turns autoUpdate on, the test server is given a latest version,
 * and initSDk, or checkAgain calling startAutoUpdate directly, makes the host print the dialog.
 * Teardown restores the manifest's autoUpdate value and resets the server to 1.0, so other tests
 * see no prompt. Labels come from BeldelinLang, so the assertions hold in any language.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldelin.host.GameTestBase;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Beldelin.autoUpdate: after init the SDK asks the version URL and offers a newer version (the app is 1.0). */
public class BeldelinUpdaterTest extends GameTestBase {
	private final BeldelinLang lang = BeldelinLang.getInstance();
	/**
	 * The manifest's own autoUpdate value, or null if it has none.
	 */
	private Object manifestValue;

	@Before
	public void autoUpdate() {
		// Loaded first so that the manifest's value can be saved before it is overridden.
		Beldelin.loadMetaData(RuntimeEnvironment.getApplication());
		manifestValue = Beldelin.metaData.get("Beldelin.autoUpdate");
		Beldelin.metaData.putString("Beldelin.autoUpdate", "true");
	}

	@After
	public void noUpdate() {
		Beldelin.metaData.remove("Beldelin.autoUpdate");
		if (manifestValue != null)
			Beldelin.metaData.putString("Beldelin.autoUpdate", String.valueOf(manifestValue));
		server.setLatestVersion("1.0");
	}

	/** The same check again, as the next start would make it. */
	private String checkAgain(String latest) {
		server.setLatestVersion(latest);
		BeldelinUpdater.getInstance().startAutoUpdate(BeldelinProxy.getInstance().activityRef.get());
		// GetAppVer only lets the host run the check and print any dialog.
		return run("GetAppVer");
	}

	@Test
	public void aNewerVersionOffersTheUpdateUrl() {
		server.setLatestVersion("1.0.1");
		String out = run("initSDk");
		// A minor update shows a cancel button next to the update button.
		assertTrue(out, out.contains("Version 1.0.1 is available.") && out.contains("button \"" + lang.getCancelUpdateLabel() + "\""));
		out = run("click " + lang.getUpdateLabel());
		assertTrue(out, out.contains("action=android.intent.action.VIEW data=http://") && out.contains("/download/nogi.apk"));
	}

	@Test
	public void onlyANewerVersionCountsAndANewMajorOneIsForced() {
		assertFalse(run("initSDk").contains("is available"));	// 1.0
		// Neither an equal version nor a lower one prompts.
		assertFalse(checkAgain("1.0.0").contains("is available"));
		assertFalse(checkAgain("0.10").contains("is available"));
		String out = checkAgain("2.0");
		// A new major version has no cancel button; its exit button finishes the activity.
		assertTrue(out, out.contains("Version 2.0 is available.") && !out.contains(lang.getCancelUpdateLabel()));
		assertTrue(run("click " + lang.getExitLabel()).contains("activity finishing"));
	}

	@Test
	public void theLastAnswerIsUsedWhenTheServerCannotBeReached() throws Exception {
		server.setLatestVersion("1.1");
		run("initSDk");
		run("click " + lang.getCancelUpdateLabel());
		String location = BeldelinConf.getParam("location");
		int closed;
		// Binding port 0 gets a free port, which is closed at once, so connecting to it fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		BeldelinConf.putParam("location", "localhost:" + closed);
		// loadRegion rereads location so the SDK uses the unreachable host.
		BeldelinConf.loadRegion();
		try {
			// The server is told 1.0, but it cannot be reached, so the 1.1 prompt from the last
			// answer is shown.
			assertTrue(checkAgain("1.0").contains("Version 1.1 is available."));
		} finally {
			BeldelinConf.putParam("location", location);
			BeldelinConf.loadRegion();
		}
	}
}
