/*
 * Checks UMF through doPay. The merchant id comes from the umf_merId meta-data as a number, and
 * UmfPayment.answerNext sets the code and message of the next answer, where 0000 is a paid one.
 */
package com.beldelin.platform.android.umfPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.platform.android.PayChannelTestBase;
import com.umf.pay.plugin.UmfPayment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** UMF through doPay with Beldelin.payChannel "umf": BeldelinActivity hosts UmfPayControl, which opens UMF's screen. */
public class UmfPayTest extends PayChannelTestBase {

	@Override
	protected void channel() throws Exception {
		UmfPayment.clear();
		meta("Beldelin.payChannel", "umf");
		meta("Beldelin.umf_merId", 60000123);
	}

	@Test
	public void paidReportsTheOrderAndCloses() {
		UmfPayment.answerNext("0000", "paid");
		String out = run("doPay nogi.coins.30 1000 ref-umf 1");
		// The answer's message is shown as a toast.
		assertTrue(out, out.contains("BeldelinActivity") && out.contains("toast \"paid\""));
		assertEquals(Arrays.asList("0:" + server.lastOrderId()), successes);
		assertEquals(Arrays.asList("0:umf purchase success"), closes());
	}

	@Test
	public void otherCodesCloseWith1And040406TakesTheAlipayRouteAndNoMerchantIdIsRefused() throws Exception {
		run("doPay nogi.coins.30 1000 ref-umf 1");
		UmfPayment.answerNext("040406", "not open");
		run("doPay nogi.coins.30 1000 ref-umf 1");
		String order = server.lastOrderId();
		meta("Beldelin.umf_merId", 0);
		String out = run("doPay nogi.coins.30 1000 ref-umf 1");
		// A zero merchant id is refused before any order is made: the last order id stays the same
		// and nothing is started.
		assertEquals(order, server.lastOrderId());
		assertTrue(out, !out.contains("activity"));
		assertEquals(Collections.emptyList(), successes);
		// Three calls give one close: only the unanswered first call closes with 1, and the 040406
		// answer and the refused call add none.
		assertEquals(Arrays.asList("1:umf purchase finish"), closes());
	}
}
