package com.beldelin.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Through the host: after initSDk, registering a new account in the login dialog logs the game in. */
public class HostStartTest extends GameTestBase {

	@Test
	public void registerInTheLoginDialogLogsIn() {
		run("initSDk");
		assertTrue(run("Login").contains("button \"\u6ce8\u518c\""));
		run("type 1 hoststart");
		run("type 2 secret1");
		String out = run("click \u6ce8\u518c");
		assertTrue(out, out.contains("UnitySendMessage Main GameObject LoginSuccess"));
		assertTrue(unity().toString(), unity().get(unity().size() - 1).contains("LoginSuccess"));
	}
}
