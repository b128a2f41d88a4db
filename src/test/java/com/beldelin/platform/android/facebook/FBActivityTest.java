/*
 * Drives the Facebook calls as input lines and checks what they leave behind: the printed output
 * of run, log lines under the tag nogi, messages sent to Unity and what StandInGraph recorded.
 * Every test calls initSDk first. A login is printed only when no token is held, and a missing app
 * id in the package's meta-data makes every later call print nothing.
 */
package com.beldelin.platform.android.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.beldelin.host.GameTestBase;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.common.BeldelinActivityUtil;
import com.facebook.AccessToken;
import com.facebook.internal.StandInGraph;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Facebook through the game's calls: each runs in FBActivity, logging in first when there is no token. */
public class FBActivityTest extends GameTestBase {

	/**
	 * Counts the log entries under the tag nogi whose message begins with the given text, so a
	 * test can tell how many calls reached a given log line.
	 */
	static int logs(String start) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nogi"))
			if (item.msg.startsWith(start))
				n++;
		return n;
	}

	@Test
	public void withoutTheAppIdEveryFacebookCallIsRefused() {
		Context app = RuntimeEnvironment.getApplication();
		// This is done before initSDk, so that call already runs without the app id.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("com.facebook.sdk.ApplicationId");
		run("initSDk");
		for (String line : new String[] { "shareInFacebook t d https://example.com/a p", "inviteFriend m t", "getfacebookInfo",
				"facebookLogout" })
			assertEquals(line, "", run(line));
		// Four means one per refused call, so initSDk itself logs nothing that starts with this
		// text.
		assertEquals(4, logs("not support facebook"));
	}

	@Test
	public void shareLogsInFirstAndReportsThePostNotTheToken() {
		run("initSDk");
		String out = run("shareInFacebook t d https://example.com/a p");
		assertTrue(out, out.contains("action=login") && out.contains("action=share") && out.contains("closed activity FBActivity"));
		// The reported result starts with StandInGraph.USER_ID and an underscore, the form of a
		// post id, and there is exactly one such line after the first share.
		assertEquals(1, logs("shareInFacebook :0 arg1:" + StandInGraph.USER_ID + "_"));
		// with the token kept, the next share goes straight to the dialog
		assertFalse(run("shareInFacebook t d https://example.com/b p").contains("action=login"));
		// Both links reach the graph in call order, and the second share needs no second login.
		assertEquals(Arrays.asList("https://example.com/a", "https://example.com/b"), StandInGraph.sharedLinks());
		assertEquals(2, logs("shareInFacebook :0 arg1:" + StandInGraph.USER_ID + "_"));
	}

	@Test
	public void inviteAfterAFreshLoginTellsUnityTheRecipients() {
		StandInGraph.addFriend("11", "Ann", "Abe", true);
		StandInGraph.addFriend("12", "Bo", "Bai", false);
		run("initSDk");
		String out = run("inviteFriend hello title");
		assertTrue(out, out.contains("action=login") && out.contains("closed activity FBActivity"));
		// Both friends are named whatever their last flag is, each id followed by a bar: 11|12|.
		assertEquals("UnitySendMessage Main GameObject AddFacebookFriendOk 11|12|", unity().get(unity().size() - 1));
		// The first word after the call name becomes the request's message and the second becomes
		// its title.
		assertTrue(StandInGraph.sentRequests().get(0).contains("\"message\":\"hello\",\"title\":\"title\""));
	}

	@Test
	public void aRecreatedActivityWhoseCallbackWasClaimedCloses() {
		run("initSDk");
		ActivityController<FBActivity> fb = Robolectric.buildActivity(FBActivity.class, new Intent().putExtra("act", "login")
				.putExtra("callback", BeldelinActivityUtil.addCallback((Beldelin.DialogListener) (code, msg) -> { }))).setup();
		assertFalse(fb.get().isFinishing());
		// The recreated instance finds its callback already claimed and finishes at once.
		assertTrue(fb.recreate().get().isFinishing());
	}

	@Test
	public void userInfoGoesToUnityAndLogoutDropsTheToken() {
		run("initSDk");
		run("getfacebookInfo");
		String last = unity().get(unity().size() - 1);
		// The info sent to Unity is JSON that begins with user_id and then user_name.
		assertTrue(last, last.startsWith("UnitySendMessage Main GameObject getFacebookInfo {\"user_id\":\"" + StandInGraph.USER_ID
				+ "\",\"user_name\":\"" + StandInGraph.NAME + "\""));
		run("facebookLogout");
		assertNull(AccessToken.getCurrentAccessToken());
	}
}
