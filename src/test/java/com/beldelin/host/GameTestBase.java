package com.beldelin.host;

import com.android.vending.billing.standin.InAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.beldelin.nogi.MainActivity;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.stubserver.PlatformServer;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.internal.StandInGraph;
import com.gocpa.android.sdk.GocpaUtil;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.google.android.gms.auth.api.signin.LocalAccount;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.reyun.sdk.TrackingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the tests that play the game's part through the Unity host (HostSession): the stand-in platform
 * server runs on a free port for the whole JVM, and each test gets MainActivity freshly started against it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected static PlatformServer server;
	private static int port;

	protected HostSession host;

	@BeforeClass
	public static void startServer() throws Exception {
		// The null check starts the server at most once for the class that holds this field,
		// however many subclasses run.
		if (server == null) {
			server = new PlatformServer();
			// Port 0 lets the server pick a free port; start returns the port in use, which
			// openHost reads.
			port = server.start(0);
		}
	}

	@Before
	public void openHost() throws Exception {
		// State the app and the stand-ins keep in statics outlives one test in the same Robolectric sandbox.
		UnityPlayer.sentMessages.clear();
		Beldelin.setUser(null);
		MainActivity.roleinfo_data.clear();
		// MainActivity's static config bundle keeps what a test put in it.
		MainActivity.appconfig.clear();
		for (List<String> calls : Arrays.asList(AppsFlyerLib.calls, AdWordsConversionReporter.calls,
				AdWordsRemarketingReporter.calls, TrackingIO.calls, GocpaUtil.calls, CrashReport.calls)) {
			calls.clear();
		}
		InAppBillingService.clear();
		LocalAccount.signOut();
		Achievements.clear();
		Leaderboards.clear();
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		StandInGraph.clear();
		// initSdk reads the location, so it is set before MainActivity starts.
		Beldelin.setLocation("localhost:" + port);
		// A new session for each test. @After closes it even when the test fails.
		host = new HostSession();
		host.open();
	}

	@After
	public void closeHost() {
		host.close();
	}

	/** One host line: a MainActivity call or a person's part (click, type, back, page). Returns what it printed. */
	protected String run(String line) {
		return host.execute(line);
	}

	/** Every UnitySendMessage of this test, as "UnitySendMessage <object> <method> <message>". */
	protected List<String> unity() {
		// The live list, not a copy; the next openHost clears it.
		return UnityPlayer.sentMessages;
	}
}
