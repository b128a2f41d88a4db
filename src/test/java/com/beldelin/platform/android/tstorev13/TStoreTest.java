/*
 * Checks T store v13 through doPay, with the app id taken from meta-data. IapPlugin pays only
 * after payNext, and the server confirms only after payNextOrder. A paid purchase the server does
 * not confirm is kept as a receipt whose fields the test reads back.
 */
package com.beldelin.platform.android.tstorev13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.platform.android.PayChannelTestBase;
import com.skplanet.dodo.IapPlugin;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/** T store v13 through doPay with Beldelin.payChannel "tstore" and the app id Beldelin.tstore.appId. */
public class TStoreTest extends PayChannelTestBase {

	@Override
	protected void channel() throws Exception {
		IapPlugin.clear();
		meta("Beldelin.payChannel", "tstore");
		meta("Beldelin.tstore.appId", "OA00123456");
	}

	@Test
	public void paysAndConfirmsTheReceiptThenCloses() {
		IapPlugin.payNext();
		server.payNextOrder();
		// A paid and confirmed purchase gives a toast, one success for the amount 1000 and a
		// single close.
		String out = run("doPay nogi.coins.30 1000 ref-ts 1");
		assertTrue(out, out.contains("toast \"\ucda9\uc804 \uc131\uacf5\""));
		assertEquals(1, successes.size());
		assertTrue(successes.get(0), successes.get(0).contains("\"pay_amount\":\"1000\""));
		assertEquals(Arrays.asList("0:Tstore tStorePurchasePlatFormV13 onComplete"), closes());
	}

	@Test
	public void keepsTheReceiptUntilConfirmedAndClosesWith0() throws Exception {
		IapPlugin.payNext();
		String out = run("doPay nogi.coins.30 1000 ref-ts 1");
		assertTrue(out, out.contains("\uace0\uac1d\uc13c\ud130"));
		String order = server.lastOrderId();
		JSONObject receipt = keptReceipt(order);
		// The tid is the product, the order id and a time in milliseconds joined by underscores;
		// the product holds no underscore, so the split gives exactly those parts.
		String[] tid = receipt.getString("tid").split("_");
		assertEquals("nogi.coins.30|" + order, tid[0] + "|" + tid[1]);
		SimpleDateFormat seoul = new SimpleDateFormat("yyyyMMdd");
		seoul.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		// The date field is that time written as yyyyMMdd in Seoul time, sandbox is 0 and appid is
		// the meta-data value.
		assertEquals("tstore|OA00123456|nogi.coins.30|" + order + "|ref-ts|0|" + seoul.format(new Date(Long.parseLong(tid[2]))),
				receipt.getString("channel") + "|" + receipt.getString("appid") + "|" + receipt.getString("goods_id") + "|"
						+ receipt.getString("order_id") + "|" + receipt.getString("pay_partners_order_id") + "|"
						+ receipt.getString("sandbox") + "|" + receipt.getString("date"));
		assertTrue(receipt.getString("txid").length() > 0 && receipt.getString("receipt").length() > 0);
		run("doPay nogi.coins.30 1000 ref-ts 1");
		// The later doPay, with no payment queued, ends through the request callback, also with 0.
		assertEquals(Arrays.asList("0:Tstore tStorePurchasePlatFormV13 onComplete", "0:T-Store RequestCallback"), closes());
	}
}
