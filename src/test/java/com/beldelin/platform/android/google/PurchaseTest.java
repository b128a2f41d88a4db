/*
 * Checks that Purchase reads the order id, product, payload and token from Play's purchase JSON,
 * keeps that JSON exactly as given, reads a missing order id as empty and throws on text that is
 * not JSON.
 */
package com.beldelin.platform.android.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How Play's purchase data is read: the order id decides between a paid purchase and a promotion. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Test
	public void readsPlayPurchaseDataKeepsItExactlyAndAPromotionHasNoOrderId() throws Exception {
		String json = "{\"orderId\": \"GPA.1\", \"productId\":\"gem\",\"developerPayload\":\"20260101000001\",\"purchaseToken\":\"tok\"}";
		Purchase paid = new Purchase("inapp", json, "sig");
		assertEquals("GPA.1|gem|20260101000001|tok", paid.getOrderId() + "|" + paid.getSku() + "|" + paid.getDeveloperPayload() + "|" + paid.getToken());
		// The JSON comes back unchanged, including the space after the first key.
		assertEquals(json, paid.getOriginalJson());
		// A purchase without orderId gives an empty string, not null.
		assertEquals("", new Purchase("inapp", "{\"productId\":\"promo\",\"purchaseToken\":\"t2\"}", "s").getOrderId());
		try {
			new Purchase("inapp", "not json", "s");
			fail();
		} catch (JSONException expected) {
		}
	}
}
