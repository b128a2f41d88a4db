/*
 * Checks the game's Google Play Games calls: when no account is signed in, each call first signs
 * in through SignInActivity inside BeldelinActivity, then does its own action. The effect shows in
 * the Achievements and Leaderboards records and in the last message sent to Unity. Results are fed
 * by calling onActivityResult on the BeldelinActivity that GoogleSdk.activityRef points at, and
 * the callback classes are also run on their own with apiClient cleared. Removing the Play
 * services version from the meta-data makes every call return at once.
 */
package com.beldelin.platform.android.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.beldelin.host.GameTestBase;
import com.beldelin.platform.android.BeldelinActivity;
import com.beldelin.platform.android.BeldelinLang;
import com.google.android.gms.auth.api.signin.LocalAccount;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Google Play Games through the game's calls: sign-in in BeldelinActivity when needed, then each call's own action. */
public class GoogleSdkTest extends GameTestBase {

	@Test
	public void achievementAndScoreCallsSignInOnceAndDoTheirOwnAction() {
		String out = run("unlockAchievements a1");
		assertTrue(out, out.contains("SignInActivity") && out.contains("closed activity BeldelinActivity"));
		// The account from the first sign-in is kept, so the second call starts no SignInActivity.
		assertFalse(run("incrementAchievements a2 3").contains("SignInActivity"));
		run("submitScore lb1 50 nm");
		assertEquals(Collections.singleton("a1"), Achievements.unlockedIds());
		assertEquals(3, Achievements.stepsOf("a2"));
		assertEquals(Arrays.asList(50L), Leaderboards.scoresOf("lb1"));
		// The last word of the submitScore line, nm, comes back to Unity once the score is in.
		assertEquals("UnitySendMessage Main GameObject getsubmitGoogleCallback nm", unity().get(unity().size() - 1));
	}

	@Test
	public void screensOpenAfterSignInAndAReconnectResultSignsOut() {
		String out = run("showLeaderboards lb1");
		assertTrue(out, out.contains("SignInActivity") && out.contains("action=com.google.android.gms.games.SHOW_LEADERBOARD leaderboardId=lb1"));
		// activityRef holds the BeldelinActivity that opened the leaderboard screen, and its
		// results are handed to it directly.
		BeldelinActivity screen = (BeldelinActivity) GoogleSdk.activityRef.get();
		screen.onActivityResult(9002, Activity.RESULT_CANCELED, null);	// back from the leaderboard
		assertTrue(screen.isFinishing());
		// A plain cancel leaves the account signed in.
		assertNotNull(LocalAccount.signedIn());
		assertTrue(run("showAchievements").contains("action=com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
		screen = (BeldelinActivity) GoogleSdk.activityRef.get();
		screen.onActivityResult(9002, 10001, null);	// the screen asks for a reconnect
		assertTrue(screen.isFinishing());
		assertNull(LocalAccount.signedIn());
	}

	@Test
	public void signInCancelAndErrorReachTheCallback() {
		Activity game = Robolectric.setupActivity(Activity.class);
		List<String> got = new ArrayList<>();
		for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			// The call is made directly with a plain Activity, so the BeldelinActivity it starts
			// is built here from the game's next started intent.
			GoogleSdk.unlockAchievements(game, "a1", (code, msg) -> got.add(code + " " + msg));
			shadowOf(Looper.getMainLooper()).idle();	// not signed in: the connection fails and BeldelinActivity starts
			BeldelinActivity signIn = Robolectric.buildActivity(BeldelinActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
			// RESULT_OK without any data counts as an error, not a success: the callback gets
			// -102, while a cancel gives -101.
			signIn.onActivityResult(9001, result, null);
			assertTrue(signIn.isFinishing());
		}
		assertEquals(Arrays.asList("-101 Login cancel.", "-102 Login error."), got);
		// Neither round gets as far as the unlock.
		assertTrue(Achievements.unlockedIds().isEmpty());
	}

	@Test
	public void chainsPassFailuresOnAndReportAnUnconnectedClientAsError() {
		List<String> got = new ArrayList<>();
		GoogleSdk.Callback cb = (code, msg) -> got.add(code + " " + msg);
		// With no client at all, any step that gets past its input reports that it is not
		// connected.
		GoogleSdk.apiClient = null;
		// A failure handed in reaches the callback unchanged.
		new UnlockAchievementCallback("a1", cb).onComplete(-101, "Login cancel.");
		new SubmitScoreCallback("lb1", 5, cb).onComplete(0, "success");
		new IncrementAchievementCallback("a2", 3, cb).onComplete(0, "success");
		// Both callbacks that were given success answer with code 2, naming the API call that
		// failed against the missing client.
		assertEquals(Arrays.asList("-101 Login cancel.", "2 Leaderboards.submitScore error:GoogleApiClient is not connected yet.",
				"2 Achievements.increment error:GoogleApiClient is not connected yet."), got);
	}

	@Test
	public void withoutPlayServicesEveryGoogleCallReturnsAtOnce() {
		Context app = RuntimeEnvironment.getApplication();
		// Without this meta-data entry the app counts Play services as missing.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("com.google.android.gms.version");
		int sent = unity().size();
		for (String line : new String[] { "unlockAchievements a1", "incrementAchievements a2 3", "submitScore lb1 50 nm",
				"showAchievements", "showLeaderboards lb1" })
			assertEquals(line, "", run(line));
		// No message reaches Unity for any of the five calls.
		assertEquals(sent, unity().size());
		// the SDK's own check answers 1 through the chain
		List<String> got = new ArrayList<>();
		GoogleSdk.submitScore(app, "lb1", 50, (code, msg) -> got.add(code + " " + msg));
		// The direct call's callback gets code 1 with the language's not-supported text, and no
		// score is kept.
		assertEquals(Arrays.asList("1 " + BeldelinLang.getInstance().notSupport()), got);
		assertTrue(Leaderboards.scoresOf("lb1").isEmpty());
	}
}
