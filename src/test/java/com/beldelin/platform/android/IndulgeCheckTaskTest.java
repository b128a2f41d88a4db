/*
 * Logs in through the host and polls Beldelin.getIndulgeTime, which reads 0 until a check reports
 * the minutes left. A minor's account is checked after login and again after onRestart. An account
 * registered without an id card never gets a value.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.host.GameTestBase;

import org.junit.Test;

/** Anti-addiction: a real-name user under its rules is checked from login, and again from each onRestart. */
public class IndulgeCheckTaskTest extends GameTestBase {

	private void login(String name, String password, String button) {
		run("initSDk");
		run("Login");
		run("type 1 " + name);
		run("type 2 " + password);
		run("click " + button);
	}

	/** The first check runs a second after the timer starts. */
	private int awaitIndulgeTime() throws InterruptedException {
		// Polls every 50 ms for up to 5 s, and returns 0 if no check has reported by then.
		for (long end = System.currentTimeMillis() + 5000; Beldelin.getIndulgeTime() == 0 && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		return Beldelin.getIndulgeTime();
	}

	@Test
	public void aMinorIsCheckedAfterLoginAndAfterRestart() throws Exception {
		login("minor", "minor1", "\u767b\u5f55");
		int minutes = awaitIndulgeTime();
		assertTrue("minutes left " + minutes, minutes > 0 && minutes <= 90);
		run("onStop");
		// Clearing indulgeTime means a positive value afterwards must come from the onRestart
		// check.
		BeldelinConf.putParam("indulgeTime", null);
		run("onRestart");
		assertTrue(awaitIndulgeTime() > 0);
		run("onStop");
	}

	@Test
	public void anAccountWithoutAnIdCardIsNotChecked() throws Exception {
		login("adult" + System.nanoTime(), "secret1", "\u6ce8\u518c");
		// Waits past the one-second start delay, so a check would already have run.
		Thread.sleep(1500);
		assertEquals(0, Beldelin.getIndulgeTime());
	}
}
