/*
 * Drives the game's account calls through the host and checks three things: the text the host
 * prints, the login state read from Beldelin, and what the test server recorded. Each step is a
 * text command given to run, whose returned output the assertions search. signUp is the usual
 * start: it runs initSDk and Login, then fills the open form, so the type and click commands have
 * fields and buttons to reach. Inherit codes and role reports are read back from the server
 * object, which keeps what the game sent it.
 */
package com.beldelin.nogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.beldelin.host.GameTestBase;
import com.beldelin.platform.android.Beldelin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.Map;

/** The game's account calls (issue 3) through the host, against the stand-in platform server. */
public class MainActivityAccountTest extends GameTestBase {
	/**
	 * Button labels for the click command, which picks a button by its visible text, so these must
	 * match the dialog's labels exactly.
	 */
	static final String SIGN_IN = "\u767b\u5f55", REGISTER = "\u6ce8\u518c", GUEST = "\u5feb\u901f\u8bd5\u73a9";

	/**
	 * Creates a new account with password pw1. Field 1 takes the name and field 2 the password,
	 * and the output of the register click is returned; it contains LoginSuccess when the account
	 * was made.
	 */
	private String signUp(String name) {
		run("initSDk");
		run("Login");
		run("type 1 " + name);
		run("type 2 pw1");
		return run("click " + REGISTER);
	}

	/**
	 * Last message sent to Unity; an empty list makes the index -1 and the get throws.
	 */
	private String lastUnity() {
		return unity().get(unity().size() - 1);
	}

	@Test
	public void loginDialogRegistersSignsInAndPlaysAsGuest() {
		assertTrue(signUp("ann").contains("LoginSuccess"));
		assertTrue(Beldelin.isLogin());
		// A successful login leaves a non-empty push_url in the BeldelinUser preferences.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("BeldelinUser", 0).getString("push_url", "").isEmpty());
		run("Relogin");
		// After Relogin the form is empty, so signing in without a name is refused with a toast.
		assertTrue(run("click " + SIGN_IN).contains("toast \"\u591a\u4e2a\u5b57\u7b26\u6216\u90ae\u7bb1\""));
		run("type 1 ann");
		run("type 2 bad");
		String out = run("click " + SIGN_IN);
		// A wrong password shows the server's message as a toast and must not log in.
		assertTrue(out, out.contains("toast \"Wrong password.\"") && !out.contains("LoginSuccess"));
		run("type 2 pw1");
		out = run("click " + SIGN_IN);
		// The success message carries the session token, the account name and the user id,
		// comma-separated, in that order.
		assertTrue(out, out.contains("LoginSuccess " + Beldelin.getKLSSO() + ",ann," + Beldelin.getUserId()));
		run("Relogin");
		// The guest button logs in an account whose name contains @mobile.
		assertTrue(run("click " + GUEST).contains("@mobile,"));
	}

	@Test
	public void reloginLogsOutAndOpensTheLoginAgain() {
		signUp("rob");
		// Sets a session cookie, so the test can see Relogin remove it.
		CookieManager.getInstance().setCookie("http://localhost/", "KL_SSO=" + Beldelin.getKLSSO());
		String out = run("Relogin");
		// Relogin reports the logout to Unity, clears the login flag and drops the localhost
		// cookie.
		assertTrue(out, out.contains("UnitySendMessage Main GameObject LoginOut success"));
		assertFalse(Beldelin.isLogin());
		assertNull(CookieManager.getInstance().getCookie("http://localhost/"));
		// the remembered account is forgotten: the form asks again
		assertTrue(out, out.contains("dialog PurchaseLoadingDialog") && out.contains("button \"" + REGISTER + "\""));
	}

	@Test
	public void autologinRegistersTheDeviceOnceThenLogsItIn() {
		run("initSDk");
		// The first autologin creates an account for the device; its reply names an @auto account.
		assertTrue(run("autologin").contains("_YOUR_APP_ID@auto,"));
		String uid = Beldelin.getUserId();
		run("Relogin");
		// After a logout, autologin signs the same device account back in, so the user id stays
		// equal.
		assertTrue(run("autologin").contains("LoginSuccess"));
		assertEquals(uid, Beldelin.getUserId());
	}

	@Test
	public void inheritPasswordLogsTheAccountInAgain() {
		run("initSDk");
		// Without a login, getInheritPwd is refused before any code is looked at.
		assertTrue(run("getInheritPwd \"\"").contains("toast \"User not login\""));
		signUp("dan");
		String uid = Beldelin.getUserId();
		run("getUserCode");
		// The code the server issued for getUserCode; only this code unlocks the inherit password.
		String code = server.lastUserCode();
		// the server could read both RSA-encrypted device ids: the code it issued is required
		assertTrue(run("getInheritPwd 000000").contains("toast \"Wrong code.\""));
		assertTrue(run("getInheritPwd " + code).contains("GetInheritPwdOK"));
		// The password is the last space-separated word of the last Unity message.
		String pwd = lastUnity().substring(lastUnity().lastIndexOf(' ') + 1);
		// The password must never appear in any log message.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains(pwd));
		run("Relogin");
		// Inheriting needs both the code and the matching password; with both, the original user
		// id comes back.
		assertTrue(run("setInheritByPwd " + code + " wrong").contains("toast \"Wrong inherit password.\""));
		assertTrue(run("setInheritByPwd " + code + " " + pwd).contains("LoginSuccess"));
		assertEquals(uid, Beldelin.getUserId());
	}

	@Test
	public void userCodePictureIsSavedAndAServerErrorShown() {
		run("initSDk");
		// getUserCode stores the server's picture as jp_usercode.png and tells Unity the file
		// name.
		assertTrue(run("getUserCode").contains("GetUsercodeOK jp_usercode.png"));
		// where Unity reads its persistent data
		assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "jp_usercode.png").length() > 0);
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a body that is no picture decodes to null
		// Makes the next user.getcode call fail with code 3; its message reaches the player as a
		// toast.
		server.failNext("user.getcode", 3, "Too many codes.");
		assertTrue(run("getUserCode").contains("toast \"Too many codes.\""));
	}

	@Test
	public void roleDataGoesToTheConfiguredReportUrl() {
		signUp("fay");
		// Counts reports made before this test, so the checks below hold whatever the server
		// already holds.
		int before = server.roleReports().size();
		// Each call gives key,value pairs joined by |, then a type.
		run("SubmitData roleId,1001|roleLevel,20 2");
		run("SubmitData roleId,1001|roleLevel,21 3");
		run("SubmitData roleId,1002 1");
		// a pair without a comma stops the parsing: the pairs before it stay, nothing is reported
		run("SubmitData roleId,5|broken|roleLevel,9 2");
		List<Map<String, String>> reports = server.roleReports();
		// Only the two calls with types 2 and 3 add reports; the roleId 1002 call with type 1 adds
		// none, and neither does the broken one.
		assertEquals(reports.toString(), before + 2, reports.size());
		// Report keys differ from the game's: roleId becomes role_id, roleLevel becomes
		// role_level_1, and the user id is added.
		assertEquals("1001", reports.get(before).get("role_id"));
		assertEquals("20", reports.get(before).get("role_level_1"));
		assertEquals("21", reports.get(before + 1).get("role_level_1"));
		assertEquals(Beldelin.getUserId(), reports.get(before).get("user_id"));
		// roleinfo_data is a static Bundle on MainActivity, so it outlives the calls and can be
		// read here directly.
		assertEquals("5", MainActivity.roleinfo_data.getString("roleId"));
		assertFalse("9".equals(MainActivity.roleinfo_data.getString("roleLevel")));
	}
}
