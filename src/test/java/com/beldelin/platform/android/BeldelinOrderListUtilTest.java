/*
 * Checks how the SDK confirms Google Play purchases with the platform server, keeps unconfirmed
 * receipts in the BeldelinOrderList preferences and retries them, opens the purchase history, and
 * filters special close codes. Each test first registers a fresh user through the login dialog. It
 * then creates orders with newOrder(), which sets the partner order id before asking for a
 * googleplay order. Both listeners append "code msg" to heard, and the assertions read it after a
 * following host command such as getLang.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.standin.InAppBillingService;
import com.beldelin.host.GameTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Purchase confirmation with the platform server, the history page and the special close codes. */
public class BeldelinOrderListUtilTest extends GameTestBase {
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
	private Activity activity;

	@Before
	public void logIn() {
		run("initSDk");
		run("Login");
		// nanoTime modulo 100000 gives a name that is likely to differ from earlier registrations
		// on the shared server.
		run("type 1 buyer" + System.nanoTime() % 100000);
		run("type 2 secret1");
		run("click \u6ce8\u518c");
		activity = BeldelinProxy.getInstance().activityRef.get();
	}

	private String newOrder(String partnersOrderId) throws Exception {
		Beldelin.setPartenersOrderId(partnersOrderId);
		// The partner id must be set before getOrder, which returns the new order's id inside its
		// JSON data.
		return new JSONObject(Beldelin.getOrder("googleplay").getData()).getString("order_id");
	}

	private Beldelin.PurchaseListener recorder() {
		return new Beldelin.PurchaseListener() {
			@Override
			public void onComplete(int code, String msg) {
				heard.add(code + " " + msg);
			}
		};
	}

	@Test
	public void aPlayReceiptIsKeptUntilConfirmedAndRetriedLater() throws Exception {
		String orderId = newOrder("cp-7");
		// bought for this order, but not the goods it was made for: the server does not count it paid
		String json = InAppBillingService.addPurchase(activity.getPackageName(), "nogi.coins.30", "GPA.kept-1", orderId);
		run("GetAllPromotions");
		// The unconfirmed receipt is stored under its order id, with product and order joined by
		// three underscores as goods_id.
		JSONObject kept = new JSONObject(activity.getSharedPreferences("BeldelinOrderList", Context.MODE_PRIVATE).getString(orderId, "{}"));
		assertEquals("googleplay", kept.getString("channel"));
		assertEquals("nogi.coins.30___" + orderId, kept.getString("goods_id"));
		assertEquals("cp-7", kept.getString("pay_partners_order_id"));
		assertEquals(json, kept.getString("signture_data"));
		assertEquals(Beldelin.getUserId(), kept.getString("uid"));
		// The Play purchase is no longer owned although the server has not confirmed it, so only
		// the kept receipt allows a retry.
		assertTrue(InAppBillingService.ownedPurchases().isEmpty());

		BeldelinProxy.getInstance().setPurchaseSuccessListener(recorder());
		server.markPaid(orderId);
		// The retry confirms the kept receipt, calls the listener once with code 0, removes the
		// preference entry and records the order as confirmed.
		BeldelinOrderListUtil.getInstance(activity).doUnFinishedPurchase();
		run("getLang");
		assertEquals(1, heard.size());
		assertTrue(heard.get(0), heard.get(0).startsWith("0 ") && heard.get(0).contains("\"pay_partners_order_id\":\"cp-7\""));
		assertFalse(activity.getSharedPreferences("BeldelinOrderList", Context.MODE_PRIVATE).contains(orderId));
		assertEquals(orderId, BeldelinOrderListUtil.getInstance(activity).getOrderIds(Beldelin.getUserId(), ""));
	}

	@Test
	public void purchaseHistoryOpensWithTheConfirmedOrderIds() throws Exception {
		String first = newOrder("h1"), second = newOrder("h2");
		for (String id : new String[] { first, second }) {
			server.markPaid(id);
			Bundle receipt = new Bundle();
			receipt.putString("channel", "googleplay");
			receipt.putString("order_id", id);
			BeldelinOrderListUtil.getInstance(activity).platFormPurchase(receipt, recorder());
			run("getLang");
		}
		Beldelin.showPurchaseHistory(activity);
		String out = run("getLang");
		// Confirmed ids are listed in the order they were confirmed, joined by commas.
		assertTrue(out, out.contains("?act=mobilenew.payhistory&") && out.contains("&token=" + Beldelin.getKLSSO() + "&ids=" + first + "," + second));
	}

	@Test
	public void closeCodes88888And999DoNotReachThePurchaseListener() {
		Beldelin.prepareSingleChannelPurchase(activity, "m", new Beldelin.PurchaseDialogListener() {
			@Override
			public void onComplete(int code, String msg) {
				heard.add(code + " " + msg);
			}
		});
		BeldelinToastUtil.showProgressDialog(activity, "", "wait");
		run("getLang");
		Beldelin.purchaseClose(88888, "");	// the order was cancelled without a message: only the progress closes
		Beldelin.purchaseClose(999, "gems/1999");	// goes on to alipay instead, which this build lacks
		run("getLang");
		// Both special codes close the progress dialog without calling the listener; an ordinary
		// code such as 7 still reaches it.
		assertNull(BeldelinToastUtil.beldelinProgressDialog);
		assertTrue(heard.toString(), heard.isEmpty());
		Beldelin.purchaseClose(7, "refused");
		assertEquals("[7 refused]", heard.toString());
	}
}
