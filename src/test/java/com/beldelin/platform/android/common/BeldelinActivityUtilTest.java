/*
 * Checks that addCallback gives a distinct positive id to each registration, even of the same
 * object, and that removeCallback returns the object once, then null.
 */
package com.beldelin.platform.android.common;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The registry that hands listeners and controls to activities through the "callback" extra. */
public class BeldelinActivityUtilTest {

	@Test
	public void idsArePositiveAndEachIsClaimedOnce() {
		Object listener = new Object();
		long id = BeldelinActivityUtil.addCallback(listener);
		assertTrue(id > 0);
		assertNotEquals(id, BeldelinActivityUtil.addCallback(listener));
		assertSame(listener, BeldelinActivityUtil.removeCallback(id));
		assertNull(BeldelinActivityUtil.removeCallback(id));
		// Id 0 stands for an absent extra and never matches, since ids are above 0.
		assertNull(BeldelinActivityUtil.removeCallback(0));	// no "callback" extra
	}
}
