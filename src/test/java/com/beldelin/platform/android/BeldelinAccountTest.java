/*
 * Exercises the SDK's account calls and web dialogs against the local platform server from
 * GameTestBase. It drives them both through host commands such as Login and page and directly
 * through Beldelin's static methods. Got collects whichever account callback fires and lets a test
 * wait for it while the main looper keeps running, because callbacks may be posted there.
 * webDialog() finds the web dialog on top, and page() sends a named page call with an optional
 * JSON argument. Static SDK state such as metaData persists between tests, so nativeLogin()
 * removes the web-login switch after each one.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldelin.host.GameTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK's account calls and web pages (issue 3) against the stand-in platform server. */
public class BeldelinAccountTest extends GameTestBase {
	static final String OK = "\u786e\u5b9a";

	/** Takes any of the account callbacks; await() runs the main looper until it came. */
	static final class Got implements Beldelin.LoginListener, Beldelin.RegistListener, Beldelin.BindListener,
			Beldelin.ChangePwdListener, Beldelin.RequestDataListener, Beldelin.DialogListener {
		/**
		 * Counts down once, so a Got serves a single callback; a second await would return at once
		 * with the first result.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * 99 stays until a callback sets code, so reading code without await shows whether the
		 * listener was called synchronously.
		 */
		int code = 99;
		String msg;
		BeldelinEntity user;

		public void onComplete(int code, String msg, BeldelinEntity user) {
			this.user = user;
			onComplete(code, msg);
		}

		public void onComplete(int code, String msg, BeldelinDataEntity data) {
			onComplete(code, msg);
		}

		public void onComplete(int code, String msg) {
			this.code = code;
			this.msg = msg;
			done.countDown();
		}

		/**
		 * Waits up to 1000 × 10 ms, about ten seconds, idling the main looper between polls so
		 * callbacks posted there can run; a final idle runs work queued after the callback. On
		 * timeout it still returns this, with code left at 99.
		 */
		Got await() throws InterruptedException {
			for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++)
				shadowOf(Looper.getMainLooper()).idle();
			shadowOf(Looper.getMainLooper()).idle();
			return this;
		}
	}

	private Activity act() {
		run("initSDk");
		return BeldelinProxy.getInstance().activityRef.get();
	}

	/** The top web dialog shown. */
	private static BeldeLinLoginDialog webDialog() {
		// Keeps the last showing match, so the most recently shown web dialog wins; returns null
		// when none is showing.
		BeldeLinLoginDialog top = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof BeldeLinLoginDialog && d.isShowing())
				top = (BeldeLinLoginDialog) d;
		return top;
	}

	private String page(String call, String json) {
		// Builds page <call> "<json>" with the inner quotes escaped, so the JSON reaches the host
		// as one quoted argument; a null json sends the call alone.
		return run("page " + call + (json == null ? "" : " \"" + json.replace("\"", "\\\"") + "\""));
	}

	@After
	public void nativeLogin() {
		Beldelin.metaData.remove("Beldelin.webLogin");
	}

	@Test
	public void webLoginPageLogsInAndReportsCloseBackAndGoBack() {
		run("initSDk");
		Beldelin.metaData.putBoolean("Beldelin.webLogin", true);
		String out = run("Login");
		assertTrue(out, out.contains("/?act=webpassport.main&deviceType=android&location=localhost:") && out.contains("&lang=zh-cn&pid=1001&u=2001&")
				&& out.contains("&package=com.beldelin.nogi.kl&fbapp=true"));
		// the page's links: the platform's own pages stay in the dialog with its bridge, any other site opens in the browser
		WebView view = webDialog().mWebView;
		WebViewClient client = shadowOf(view).getWebViewClient();
		// false keeps the platform's own page inside the dialog; true hands the outside link to a
		// VIEW activity, which is checked next.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://" + Beldelin.getLocation() + "/?act=usercenter.findpassword"));
		assertTrue(client.shouldOverrideUrlLoading(view, "https://outside.example/news"));
		assertEquals("https://outside.example/news", shadowOf((Activity) webDialog().mContext).getNextStartedActivity().getDataString());
		// The cookie set here is the value the later Relogin URL must carry as kl_utmp.
		CookieManager.getInstance().setCookie(webDialog().mUrl, "KL_UTMP=src42"); // as the page's reply sets it
		assertTrue(page("klWebLogin", server.webLogin("wes", "pw1", true)).contains("LoginSuccess " + Beldelin.getKLSSO() + ",wes,"));
		assertTrue(Beldelin.isLogin());
		assertTrue(run("Relogin").contains("&kl_utmp=src42"));
		assertTrue(page("beldelinClose", null).contains("toast \"Close\""));
		run("Login");
		run("back");
		assertTrue(run("click " + OK).contains("toast \"Login Cancel\""));
		run("Login");
		page("goBack", null);
		// goBack followed by confirm must log a login error with retCode -14.
		run("click " + OK);
		boolean goBack = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nogi"))
			goBack |= item.msg.startsWith("login err:retCode:-14");
		assertTrue(goBack);
	}

	@Test
	public void userCenterNeedsALoginThenShowsTheSessionPage() {
		run("initSDk");
		// Without a login the user center does not open; a loading dialog appears, and the login
		// fields are filled next.
		assertTrue(run("ShowUserCenter").contains("dialog PurchaseLoadingDialog"));
		run("type 1 cat");
		run("type 2 pw1");
		run("click \u6ce8\u518c");
		String out = run("ShowUserCenter");
		assertTrue(out, out.contains("act=usercenter.main") && out.contains("&sso=" + Beldelin.getKLSSO()));
		assertTrue(page("beldelinClose", null).contains("closed dialog BeldeLinLoginDialog"));
		boolean reported = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nogi"))
			reported |= item.msg.startsWith("show user center:retCode-11");
		assertTrue(reported);
		String url = "http://" + Beldelin.getLocation() + "/?act=push.start";
		assertTrue(run("ShowWeburl " + url).contains("page " + url));
		assertTrue(page("beldelinClose", null).contains("closed dialog BeldeLinLoginDialog"));
	}

	@Test
	public void serverIdIsReportedOnceTheListWasRequestedByALoggedInUser() throws Exception {
		Activity act = act();
		// Resetting the static flag means no id is reported until getServerList has run in this
		// test; before that, setting the id only changes it locally.
		Beldelin.serverListRequested = false;
		Got reg = new Got();
		Beldelin.regist(act, "hal", "pw1", reg);
		reg.await();
		int before = server.serverLogins().size();
		run("SetBeldelinServerId 7");
		assertEquals("7", Beldelin.getServerId());
		assertEquals(before, server.serverLogins().size());
		List<List<BeldelinServerListEntity>> lists = new ArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		Beldelin.getServerList(act, (code, msg, list, data) -> {
			lists.add(list);
			done.countDown();
		}, true);
		// Waits on the latch for up to ten seconds without idling the main looper.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals("Server 2", lists.get(0).get(1).getServerName());
		// Now that a logged-in user has requested the list, setting the id sends it to the server
		// as rid, together with the session as klsso.
		run("SetBeldelinServerId 8");
		assertEquals(before + 1, server.serverLogins().size());
		assertEquals("8", server.serverLogins().get(before).get("rid"));
		assertEquals(Beldelin.getKLSSO(), server.serverLogins().get(before).get("klsso"));
	}

	@Test
	public void sdkAccountCallsReachTheServerAndTheirListeners() throws Exception {
		Activity act = act();
		Got g = new Got();
		Beldelin.autoPlay(act, "", g);
		// Read without await: with an empty argument, autoPlay answers -100 immediately.
		assertEquals(-100, g.code);
		Beldelin.regist(act, "gus", "pw1", g = new Got());
		assertEquals("gus", g.await().user.getUname());
		assertEquals(g.user.getKLSSO(), Beldelin.getKLSSO());
		Beldelin.changePassword(act, "gus", "pw1", "pw2", g = new Got());
		assertEquals(0, g.await().code);
		Beldelin.login(act, "gus", "pw2", g = new Got());
		assertEquals(0, g.await().code);
		Beldelin.setInherit(act, "gus-old", "ipw", g = new Got());
		assertEquals(0, g.await().code);
		Beldelin.logout(act);
		assertFalse(Beldelin.isLogin());
		Beldelin.inheritLogin(act, "gus-old", "ipw", g = new Got());
		assertEquals("gus", g.await().user.getUname());
		Beldelin.thirdPartyLogin(act, "{\"appId\":\"a1\",\"authCode\":\"c9\"}", "tp", false, g = new Got());
		assertTrue(g.await().user.getUname().endsWith("@tp"));
		Beldelin.logout(act);
		Beldelin.showBeldelinBindDialog(act, g = new Got());
		// While logged out, the bind dialog answers -1 at once.
		assertEquals(-1, g.code);
		Beldelin.autoRegist(act, g = new Got());
		assertTrue(g.await().user.getUname().endsWith("@mobile"));
		run("getLang"); // the post-login start page comes first
		Beldelin.showBeldelinBindDialog(act, g = new Got());
		run("type 1 gina");
		run("type 2 pw3");
		assertTrue(run("click \u7ed1\u5b9a\u5e10\u53f7").contains("toast \"\u7ed1\u5b9a\u6210\u529f\""));
		assertEquals("gina", g.user.getUname());
	}

	@Test
	public void webCallsOpenTheirPagesAndReportBack() throws Exception {
		Activity act = act();
		Got go = new Got();
		Beldelin.redirectUrl(act, "http://localhost/news", go);
		String url = webDialog().mUrl;
		// The target is passed as ref of a mobile.go page; closing that page reports -11 to the
		// listener.
		assertTrue(url, url.contains("/?act=mobile.go&deviceType=android&location=") && url.endsWith("&ref=http://localhost/news"));
		page("beldelinClose", null);
		assertEquals(-11, go.await().code);
		Got in = new Got();
		Beldelin.entrance(act, in);
		assertTrue(webDialog().mUrl.contains("/?act=webpassport.entrance&"));
		page("klWebLogin", server.webLogin("ida", "pw1", true));
		assertEquals("ida", in.await().user.getUname());
		assertEquals("ida", Beldelin.getUname());
		Beldelin.vkWebLogin(act, new Got());
		run("getLang");
		assertTrue(webDialog().mUrl, webDialog().mUrl.startsWith("https://connect.localhost/?act=login.vkontakte&"));
	}

	@Test
	public void networkFailuresGiveTheirCodesAndNoUser() throws Exception {
		Activity act = act();
		String[] urls = { "http://" + Beldelin.getLocation() + "/missing.php", "http://localhost:1/", "nohttp://localhost/" };
		// Each URL pairs with its expected code: a page missing on the server, a closed port, and
		// an unsupported scheme.
		int[] codes = { -3, -2, -4 };
		for (int i = 0; i < urls.length; i++) {
			Got g = new Got();
			Beldelin.asyncRequest(urls[i], new Bundle(), "POST", new LoginResponseListener(act, g));
			assertEquals(codes[i], g.await().code);
			assertNull(g.user);
		}
		Got g = new Got();
		Beldelin.login(act, "nobody", "pw", g);
		// The server refuses an unknown user with 4, and the user stays logged out.
		assertEquals(4, g.await().code);
		assertFalse(Beldelin.isLogin());
	}
}
