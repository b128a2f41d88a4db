/*
 * Registers a new account through the host and checks what login sets off: the config is stored in
 * the "BeldelinUser" preferences, and the start and exit pages are cached. Closing a page
 * schedules the push alarm, and role reports are sent to the server. The tests read the
 * preferences directly and drive the pages with "page" commands.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldelin.host.GameTestBase;
import com.beldelin.nogi.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** After a login: the push config, the cached start and exit pages, and the role report it turns on. */
public class BeldelinUserTest extends GameTestBase {

	/** A new account registered in the login dialog; returns what the registration showed. */
	String register(String prefix) {
		run("initSDk");
		run("Login");
		// The nanoTime suffix makes each name new, so registration succeeds on every run.
		run("type 1 " + prefix + System.nanoTime());
		run("type 2 secret1");
		return run("click \u6ce8\u518c");
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);
	}

	@Test
	public void loginFetchesTheConfigShowsTheStartPageOnceADayThenPolls() {
		String out = register("cfg");
		assertTrue(out, out.contains("dialog BeldeLinLoginDialog") && out.contains("/cache/start/"));
		SharedPreferences pref = prefs();
		// The config gives push_on 0, interval_time 60 and a push_url ending in the push action.
		assertEquals(0, pref.getInt("push_on", 1));
		assertEquals(60, pref.getInt("interval_time", 0));
		assertTrue(pref.getString("push_url", "").endsWith("/?act=push.msg"));
		String exitUrl = pref.getString("exit_url", "");
		// The exit page is cached under exit/ plus the md5 of its url, so it can be shown later
		// without a download.
		assertTrue(BeldelinUtil.getCacheFile(RuntimeEnvironment.getApplication(),
				"exit/" + BeldelinUtil.md5(exitUrl) + "/index.html").exists());

		out = run("page beldelinClose");
		// Closing the start page schedules the repeating alarm at interval_time seconds, so 60
		// becomes 60000 ms.
		assertTrue(out, out.contains("alarm ELAPSED_REALTIME_WAKEUP") && out.contains("interval 60000ms")
				&& out.contains("action=com.beldelin.platform.android.UserService.GetMsg"));

		// start_times 1: not again today; a count kept from an earlier day starts over
		BeldelinUser.getInstance().requestConfig(RuntimeEnvironment.getApplication());
		out = run("GetAppVer");
		assertTrue(out, out.contains("alarm ELAPSED_REALTIME_WAKEUP") && !out.contains("/cache/start/"));
		// Zeroing show_start_times lets the next requestConfig show the start page again.
		pref.edit().putInt("show_start_times", 0).commit();
		BeldelinUser.getInstance().requestConfig(RuntimeEnvironment.getApplication());
		assertTrue(run("GetAppVer").contains("/cache/start/"));
	}

	@Test
	public void theConfigTurnsOnRoleReportsWithoutTakingTheGamesRoleData() {
		register("role");
		// Role fields go as "key,value" pairs joined by "|", with type 2.
		run("SubmitData \"roleId,77|roleName,Kai|roleLevel,12\" 2");
		List<Map<String, String>> reports = server.roleReports();
		Map<String, String> last = reports.get(reports.size() - 1);
		// The report renames fields (role_id, role_level_1), while the game's roleinfo_data keeps
		// its own roleName.
		assertEquals("77", last.get("role_id"));
		assertEquals("12", last.get("role_level_1"));
		assertEquals("Kai", MainActivity.roleinfo_data.getString("roleName"));
	}

	@Test
	public void quitShowsTheCachedExitPageElseTheGamesOwnDialog() {
		run("initSDk");
		String out = run("Quit Leave? Stay Go");
		// Before login nothing is cached, so Quit shows the game's own dialog with the text and
		// buttons given.
		assertTrue(out, out.contains("text \"Leave?\"") && out.contains("button \"Stay\"") && !out.contains("/cache/exit/"));
		run("click Stay");

		register("exit");
		run("page beldelinClose");
		out = run("Quit Leave? Stay Go");
		assertTrue(out, out.contains("/cache/exit/"));
		out = run("page goBack");
		// goBack closes the exit page without finishing the activity.
		assertTrue(out, out.contains("closed dialog BeldeLinLoginDialog"));
		assertFalse(out, out.contains("activity finishing"));
		run("Quit Leave? Stay Go");
		// beldelinClose on the exit page finishes the activity.
		assertTrue(run("page beldelinClose").contains("activity finishing"));
	}
}
