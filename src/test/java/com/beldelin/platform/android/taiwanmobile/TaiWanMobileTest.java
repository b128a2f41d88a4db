/*
 * Checks the Taiwan Mobile purchase that starts from the payment page: doWebPay opens the page,
 * and its bridge call beldelinTaiWanMobile runs TaiWanMobileActivity. inAppPurchase pays only
 * after payNext, and the server confirms only after payNextOrder. A paid purchase the server does
 * not confirm leaves a kept receipt whose fields the test reads back.
 */
package com.beldelin.platform.android.taiwanmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.PayChannelTestBase;
import com.taiwanmobile.pt.iap.inAppPurchase;
import com.twm.android.ssoutil.TWMAuth;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

/** Taiwan Mobile through the payment page's beldelinTaiWanMobile: TaiWanMobileActivity runs the purchase. */
public class TaiWanMobileTest extends PayChannelTestBase {

	@Override
	protected void channel() {
		inAppPurchase.clear();
	}

	/**
	 * Runs doWebPay with the amount 1000 and the given ref, then calls the page's bridge with the
	 * product.
	 */
	private String buy(String ref) {
		run("doWebPay 1000 " + ref);
		return run("page beldelinTaiWanMobile nogi.coins.30");
	}

	@Test
	public void billsAndConfirmsTheReceiptThenClosesOnce() {
		inAppPurchase.payNext();
		server.payNextOrder();
		String out = buy("ref-tw");
		assertTrue(out, out.contains("toast \"\u8cfc\u8cb7\u6210\u529f\""));
		assertEquals(1, successes.size());
		assertTrue(successes.get(0), successes.get(0).contains("\"pay_amount\":\"1000\""));
		assertEquals(1, closes().size());
		// A confirmed purchase closes once, with 0 and [0] followed by a JSON body.
		assertTrue(closes().get(0), closes().get(0).startsWith("0:TaiWanMobileActivity onReturnResult:[0]{"));
	}

	@Test
	public void keepsTheReceiptAndClosesOnceOnEveryFailure() throws Exception {
		inAppPurchase.payNext();
		buy("ref-tw");
		String order = server.lastOrderId();
		JSONObject receipt = keptReceipt(order);
		assertEquals("twmobile|" + TWMAuth.UID + "|nogi.coins.30|" + order + "|ref-tw", receipt.getString("channel") + "|"
				+ receipt.getString("twMobileuserId") + "|" + receipt.getString("goods_id") + "|" + receipt.getString("order_id")
				+ "|" + receipt.getString("pay_partners_order_id"));
		// The tid is TWM and digits, a dash, the product, then three underscores before the order
		// id.
		assertTrue(receipt.getString("tid"), receipt.getString("tid").matches("TWM\\d+-nogi\\.coins\\.30___" + order));
		buy("ref-tw-9301");
		run("doWebPay 1000 ref-tw-order");
		// With no user, the order cannot be created.
		Beldelin.setUser(null);
		run("page beldelinTaiWanMobile nogi.coins.30");
		TWMAuth.failNext("network down");
		buy("ref-tw-login");
		// Every failure closes with 0, one close per attempt, in the order of the attempts.
		assertEquals(Arrays.asList("0:TaiWanMobileActivity onReturnResult:[1]Order not paid.", "0:TaiWanMobileActivity onReturnResult",
				"0:TaiWanMobileActivity create order error", "0:TaiWanMobileActivity login error"), closes());
	}
}
