/*
 * Tests Beldelin's social calls against the Facebook and Google sign-in libraries as the test host
 * sets them up, checking what reaches the game's listeners. Each call finishes asynchronously, so
 * every call is followed by settle, which lets the host run queued work before the assertions.
 * Friend data is seeded in StandInGraph first. Platform logins are checked by the user name the
 * platform derives from the token or auth code.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.host.GameTestBase;
import com.facebook.AccessToken;
import com.facebook.internal.StandInGraph;
import com.google.android.gms.auth.api.signin.LocalAccount;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Beldelin's own social calls: platform login with the Facebook token or the Google auth code, Facebook friend
 * lists and game requests, the advertising id.
 */
public class BeldelinSocialTest extends GameTestBase {

	static Activity game() {
		// The game activity BeldelinProxy holds once initSDk has run.
		return BeldelinProxy.getInstance().activityRef.get();
	}

	/** Lets the host run what the call started, as it does after each game call. */
	void settle() {
		// The command is used only to let the host drain pending work; its output is ignored.
		run("GetNetType");
	}

	@Test
	public void appLoginSignsInToThePlatformWithTheTokenAndKeepsIt() {
		run("initSDk");
		List<String> got = new ArrayList<>();
		Beldelin.LoginListener l = (code, msg, user) -> got.add(code + " " + (user == null ? msg : user.getUname()));
		Beldelin.facebookAppLogin(game(), l);
		settle();
		// the token still valid: refreshed, then the same platform login
		Beldelin.facebookAppLogin(game(), l);
		settle();
		String token = AccessToken.getCurrentAccessToken().getToken();
		// The platform user name is the first 16 characters of the token's md5 followed by
		// "@facebook", so both logins must produce exactly this name.
		String name = "0 " + BeldelinUtil.md5(token).substring(0, 16) + "@facebook";
		assertEquals(Arrays.asList(name, name), got);
		// The token is also kept in BeldelinConf under "fbtoken".
		assertEquals(token, BeldelinConf.getParam("fbtoken"));
	}

	/**
	 * Turns a graph response into its list of ids, so {"data":[{"id":"p2"}]} gives "[p2]".
	 * Unparsable text and exceptions are recorded as they are, so a failing assertion shows them.
	 */
	static Beldelin.RequestListener listener(final List<String> got) {
		return new Beldelin.RequestListener() {
			public void onComplete(String response) {
				try {
					JSONArray data = new JSONObject(response).getJSONArray("data");
					List<String> ids = new ArrayList<>();
					for (int i = 0; i < data.length(); i++)
						ids.add(data.getJSONObject(i).getString("id"));
					got.add(ids.toString());
				} catch (Exception e) {
					got.add(response);
				}
			}

			public void onFileNotFoundException(FileNotFoundException e) {
				got.add(e.toString());
			}

			public void onIOException(IOException e) {
				got.add(e.toString());
			}

			public void onMalformedURLException(MalformedURLException e) {
				got.add(e.toString());
			}
		};
	}

	@Test
	public void friendListsReachTheGraphWithTheirParameters() {
		for (int i = 1; i <= 3; i++) {
			// p1 to p3 are added with the flag true and q1 to q3 with false. The expected lists
			// show friends returning only p ids and invitable friends only q ids.
			StandInGraph.addFriend("p" + i, "P", "" + i, true);
			StandInGraph.addFriend("q" + i, "Q", "" + i, false);
		}
		run("initSDk");
		List<String> got = new ArrayList<>();
		// A page of 1 from cursor "0" yields only p2, a page of 2 of invitable friends yields q1
		// and q2, and prefix Q with 1, 2 yields q3.
		Beldelin.facebookGetFriends(game(), listener(got), 1, "0", null);
		settle();
		Beldelin.facebookGetInvitableFriends(game(), listener(got), 2, null, null);
		settle();
		Beldelin.facebookGetFriendsByNamePrefix(game(), listener(got), "Q", 1, 2);
		settle();
		assertEquals(Arrays.asList("[p2]", "[q1, q2]", "[q3]"), got);
	}

	@Test
	public void gameRequestsReportCancelSuccessAndError() {
		run("initSDk");
		final List<String> got = new ArrayList<>();
		Beldelin.FbInviteListener l = new Beldelin.FbInviteListener() {
			public void onSuccess(Bundle values) {
				got.add("ok " + values.getStringArrayList("request_recipients"));
			}

			public void onCancel() {
				got.add("cancel");
			}

			public void onError(String error) {
				got.add("error " + error);
			}
		};
		Beldelin.facebookSendRequest(game(), "m", "t", l);	// nobody to send to
		settle();
		StandInGraph.addFriend("p1", "P", "1", true);
		StandInGraph.addFriend("p2", "P", "2", false);
		// p2 was added with the flag false, yet both ids receive the request.
		Beldelin.facebookSendRequestByIds(game(), "m", "t", Arrays.asList("p1", "p2"), l);
		settle();
		// x9 was never added, so the graph's error text reaches onError.
		Beldelin.facebookSendRequestByIds(game(), "m", "t", Arrays.asList("x9"), l);
		settle();
		assertEquals(Arrays.asList("cancel", "ok [p1, p2]", "error Invalid recipient: x9 is not a friend"), got);
		// The first request recorded holds both ids in its "to" array.
		assertTrue(StandInGraph.sentRequests().get(0).contains("\"to\":[\"p1\",\"p2\"]"));
	}

	@Test
	public void googlePlusLoginSignsInToThePlatformWithTheAuthCodeAndLogoutSignsOut() {
		run("initSDk");
		List<String> got = new ArrayList<>();
		Beldelin.googlePlusLogin(game(), (code, msg, user) -> got.add(code + " " + (user == null ? msg : user.getUname())));
		settle();
		// The Google name uses the same hash as the Facebook one, built from the identity the auth
		// code yields, ending in "@google".
		String identity = "100200300" + "standin-google:" + LocalAccount.ID + ":nogi-server-client.local";
		assertEquals(Arrays.asList("0 " + BeldelinUtil.md5(identity).substring(0, 16) + "@google"), got);
		Beldelin.googlePlusLogout(game());
		assertNull(LocalAccount.signedIn());
	}

	@Test
	public void advertisingIdIsReadOffTheMainThreadOnly() throws Exception {
		final String[] id = new String[2];
		// Two calls on a worker thread must return the same non-empty id, while a call on the
		// test's main thread returns "" instead.
		Thread worker = new Thread(() -> {
			id[0] = BeldelinUtil.getGoogleAdvertisingId(game());
			id[1] = BeldelinUtil.getGoogleAdvertisingId(game());
		});
		worker.start();
		worker.join();
		assertFalse(id[0].isEmpty());
		assertEquals(id[0], id[1]);
		assertEquals("", BeldelinUtil.getGoogleAdvertisingId(game()));
	}
}
