/*
 * Checks Huawei pay through doPay. channel() sets the meta-data that picks the hwpay channel and
 * the ids, currency, site and country the pay info carries. HwPayTask records the pay info it is
 * handed and pays only after payNext.
 */
package com.beldelin.platform.android.hwpay;

import static org.junit.Assert.assertEquals;

import com.beldelin.platform.android.PayChannelTestBase;
import com.huawei.oversea.pay.api.HwPayTask;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Huawei pay through doPay with Beldelin.payChannel "hwpay". */
public class HwPayTest extends PayChannelTestBase {

	@Override
	protected void channel() throws Exception {
		HwPayTask.clear();
		meta("Beldelin.payChannel", "hwpay");
		meta("Beldelin.hwpay.payID", "890086000102");
		meta("Beldelin.hwpay.appID", "10086");
		meta("Beldelin.hwpay.currency", "USD");
		meta("Beldelin.hwpay.siteId", "1");
		meta("Beldelin.hwpay.country", "TW");
	}

	@Test
	public void paysTheServerOrderWithTheMetaDataPayInfo() {
		HwPayTask.payNext();
		run("doPay nogi.coins.30 1234 ref-hw 1");
		Map<String, Object> info = HwPayTask.lastPayInfo();
		// The pay request carries the order id the server handed out.
		assertEquals(server.lastOrderId(), info.get("requestId"));
		// The amount 1234 is sent as 12.34, in hundredths; the ids, currency, country and site
		// come straight from the meta-data.
		assertEquals("890086000102|10086|12.34|nogi.coins.30|USD|TW|1|1001__USD", info.get("userID") + "|" + info.get("applicationID")
				+ "|" + info.get("amount") + "|" + info.get("productName") + "|" + info.get("currency") + "|" + info.get("country")
				+ "|" + info.get("siteId") + "|" + info.get("extReserved"));
		assertEquals(Arrays.asList("0:hwpay purchase finish:success"), closes());
	}

	@Test
	public void closesWithTheSdkCodeWhenNotPaid() {
		run("doPay nogi.coins.30 1000 ref-hw 1");
		// Without payNext the close carries the SDK's own code and message.
		assertEquals(Arrays.asList("30000:hwpay purchase finish:pay cancelled"), closes());
	}
}
