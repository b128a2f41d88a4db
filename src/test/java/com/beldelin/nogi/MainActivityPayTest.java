/*
 * Exercises the game's payment calls through the host: web payment pages, the cn channel dialog,
 * Play billing, promotions and paid-coin tracking. Settings come from two Bundles: the SDK
 * metadata from BeldelinProxy and the manifest metadata in Robolectric's package manager. Tests
 * change these, and restoreSettings puts both back after each test. reopen restarts the host with
 * new manifest values, and register completes the login form that doPay opens when nobody is
 * logged in. Outcomes are read from the host output, from messages logged under the nogi tag, and
 * from the billing and tracker call records.
 */
package com.beldelin.nogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.standin.InAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.beldelin.host.GameTestBase;
import com.beldelin.host.HostSession;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.PurchaseLoadingDialog;
import com.beldelin.platform.android.google.GooglePlaySdk;
import com.gocpa.android.sdk.GocpaUtil;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's payment calls through the Unity host, against the stand-in platform server and Play billing. */
public class MainActivityPayTest extends GameTestBase {
	/**
	 * Button labels the click command matches by text.
	 */
	static final String REGISTER = "\u6ce8\u518c", CONFIRM = "\u786e\u5b9a", QQ = "QQ\u94b1\u5305\u652f\u4ed8";
	/**
	 * The SDK's metadata Bundle is shared across tests, so any key set on it must be removed
	 * afterwards.
	 */
	private final Bundle sdkMeta = BeldelinProxy.getInstance().getMetaData();
	private final Bundle manifest = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
	/**
	 * A copy taken when the test instance is built; JUnit builds one instance per test, so each
	 * test gets a copy from before its own changes.
	 */
	private final Bundle manifestBefore = new Bundle(manifest);

	/**
	 * Removes the three SDK keys that tests set and replaces the manifest metadata with the saved
	 * copy, so no setting carries into the next test.
	 */
	@After
	public void restoreSettings() {
		for (String key : new String[] { "Beldelin.payChannel", "Beldelin.notNeedLogin", "Beldelin.appchina.goods" })
			sdkMeta.remove(key);
		manifest.clear();
		manifest.putAll(manifestBefore);
	}

	/** Starts the game again with these manifest settings. */
	private void reopen(String... keyValues) throws Exception {
		// The old session is closed first, and the values are put in before the new session opens,
		// so it starts with them.
		host.close();
		// Arguments alternate key and value; an odd count throws on the missing value.
		for (int i = 0; i < keyValues.length; i += 2)
			manifest.putString(keyValues[i], keyValues[i + 1]);
		// appconfig is static, so it is emptied for the new session to fill again.
		MainActivity.appconfig.clear();
		host = new HostSession();
		host.open();
	}

	/** Fills the login dialog, registers, and closes the day's start page; returns what registering showed. */
	private String register(String name) {
		// Field 1 takes the name, field 2 the password.
		run("type 1 " + name);
		run("type 2 secret1");
		String out = run("click " + REGISTER);
		if (out.contains("dialog BeldeLinLoginDialog"))
			run("back");
		return out;
	}

	/**
	 * Joins all messages logged under the nogi tag, where the pay callbacks write their onComplete
	 * results.
	 */
	private static String log() {
		StringBuilder b = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nogi"))
			b.append(item.msg).append('\n');
		return b.toString();
	}

	@Test
	public void doPayLogsInFirstThenOpensThePaymentPageWhichAsksBeforeClosing() {
		run("initSDk");
		// Without a login, doPay first opens the login form.
		assertTrue(run("doPay nogi.coins.30 1000 web1 3").contains("dialog PurchaseLoadingDialog"));
		String out = register("webpayer");
		// Registering goes straight on to the payment page, whose URL holds the price, the order
		// id as partnersOrderId and the session token.
		assertTrue(out, out.matches("(?s).*dialog BeldeLinPaymentDialog\n  page http://localhost:\\d+/\\?act=mobile\\.main&[^ ]*"
				+ "&price=1000&partnersOrderId=web1&token=" + Beldelin.getKLSSO() + "&.*"));
		String asked = run("back");
		if (asked.contains("closed dialog BeldeLinLoginDialog"))	// a daily start page over the payment page closes first
			asked = run("back");
		// Back asks for confirmation instead of closing at once.
		assertTrue(asked, asked.contains("\u60a8\u786e\u5b9a\u8981\u5173\u95ed\u50a8\u503c\u9875\u9762\u5417?"));
		assertTrue(run("click " + CONFIRM).contains("closed dialog BeldeLinPaymentDialog"));
		// Closing through back reports code 0 with the back press as its argument.
		assertTrue(log(), log().contains("dopay onComplete:0arg1:BeldelinDialog onBackPressed"));
	}

	@Test
	public void doWebPayOpensThePaymentPageForTheMark() {
		run("initSDk");
		run("Login");
		register("webpayer2");
		// The page URL carries price=0 and the mark as partnersOrderId.
		String out = run("doWebPay 500 mark7");
		assertTrue(out, out.contains("?act=mobile.main&") && out.contains("&price=0&partnersOrderId=mark7&token=" + Beldelin.getKLSSO()));
	}

	@Test
	public void doPayForAppchinaSetsItsGoodsEntryFirst() throws Exception {
		// With the appchina channel, doPay writes a goods entry into the SDK metadata before
		// paying: price 600 gives 600=1.
		reopen("Beldelin.channel", "appchina");
		run("doPay nogi.coins.30 600 m1 3");
		assertEquals("600=1", sdkMeta.getString("Beldelin.appchina.goods"));
	}

	@Test
	public void inCnTheAppDialogOffersChannelsPaysThroughOneCancelsOnBackAndRefusesBadOrders() {
		// Appending /cn to the location switches doPay to the channel dialog.
		Beldelin.setLocation(Beldelin.getLocation() + "/cn");
		run("initSDk");
		run("Login");
		register("cnpayer");
		String out = run("doPay nogi.coins.30 1000 cn1 3");
		// The dialog shows 1000 as 10.00, so prices are in hundredths; it also lists the product,
		// the user id and the QQ channel.
		for (String text : new String[] { "dialog BeldelinPaymentAppDialog", "\"\u00a510.00\"", "\"nogi.coins.30\"",
				"\"" + Beldelin.getUserId() + "\"", QQ })
			assertTrue(out, out.contains(text));
		// Picking a channel closes the dialog and reports code 1 with the channel name.
		assertTrue(run("click " + QQ).contains("closed dialog BeldelinPaymentAppDialog"));
		assertTrue(log(), log().contains("dopay onComplete:1arg1:QQPay"));
		run("doPay nogi.coins.30 1000 cn2 3");
		// Back cancels with code 2.
		run("back");
		assertTrue(log(), log().contains("dopay onComplete:2arg1:\u53d6\u6d88\u5145\u503c"));
		// A price of 0 is refused with a toast.
		assertTrue(run("doPay nogi.coins.30 0 cn3 3").contains("toast \"\u8ba2\u5355\u4fe1\u606f\u9519\u8bef\""));
		run("Relogin");
		run("back");	// leaves the login dialog logged out
		// With notNeedLogin set, a logged-out doPay shows a toast instead of opening the login
		// form.
		sdkMeta.putBoolean("Beldelin.notNeedLogin", true);
		assertTrue(run("doPay nogi.coins.30 1000 cn4 3").contains("toast \"\u8bf7\u767b\u5f55\u8d26\u53f7\""));
	}

	@Test
	public void inCnAGuestIsCheckedAndRefusedWhileACheckedMinorGoesOn() {
		Beldelin.setLocation(Beldelin.getLocation() + "/cn");
		run("initSDk");
		// Baseline, so the counts below measure only the checks shown in this test.
		int shown = payChecks();
		run("doPay nogi.coins.30 1000 chk1 3");
		// Paying as a guest shows the check once; it refuses with code 5 and shows its message as
		// a toast.
		String out = run("click \u5feb\u901f\u8bd5\u73a9");
		assertEquals(shown + 1, payChecks());
		assertTrue(out, out.contains("toast \"Bind your guest account before paying.\""));
		assertTrue(log(), log().contains("dopay onComplete:5arg1:Bind your guest account before paying."));
		run("Relogin");
		// A minor account logs in; the check appears again, and this time the payment dialog
		// opens.
		run("type 1 minor");
		run("type 2 minor1");
		if (run("click \u767b\u5f55").contains("dialog BeldeLinLoginDialog"))
			run("back");
		assertTrue(run("doPay nogi.coins.30 1000 chk2 3").contains("dialog BeldelinPaymentAppDialog"));
		assertEquals(shown + 2, payChecks());
	}

	/** Pay-check dialogs shown so far: the account dialog without a form, so without a title. */
	private static int payChecks() {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			CharSequence title = ((ShadowDialog) Shadow.extract(d)).getTitle();
			// Only a PurchaseLoadingDialog without a title counts; any other dialog adds 0.
			n += d instanceof PurchaseLoadingDialog && (title == null || title.length() == 0) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void playPurchasesAreCancelledUnlessPaidThenConsumedConfirmedAndTracked() {
		// Sends doPay to Google Play.
		sdkMeta.putString("Beldelin.payChannel", "googleplay");
		run("initSDk");
		run("Login");
		register("gpayer");
		// Without a prepared payment, BuyActivity closes with RESULT_CANCELED (0) and nothing is
		// consumed.
		assertTrue(run("googlePay nogi.coins.30 1000 g1 3").contains("closed activity BuyActivity result 0"));
		assertTrue(InAppBillingService.consumedPurchases().isEmpty());
		// The next buy of this product succeeds, so BuyActivity closes with RESULT_OK (-1).
		InAppBillingService.payNextBuy("nogi.coins.150");
		assertTrue(run("doPay nogi.coins.150 5000 g2 3").contains("closed activity BuyActivity result -1"));
		assertTrue(log(), log().contains("dopay onComplete:0arg1:0:OK"));
		// The consumed purchase carries the server's order id as its developerPayload.
		assertTrue(InAppBillingService.consumedPurchases().get(0).contains("\"developerPayload\":\"" + server.lastOrderId() + "\""));
		// The purchase is tracked in USD with revenue 50.0.
		assertTrue(AppsFlyerLib.calls.toString(), AppsFlyerLib.calls.contains("AppsFlyerLib trackEvent af_purchase {af_currency=USD, af_revenue=50.0}"));
	}

	@Test
	public void withoutTheBillingServiceAPlayPurchaseEndsWith3() {
		run("initSDk");
		run("Login");
		register("gpayer2");
		// Calls the SDK's onDestroy with a throwaway activity, then removes the Play billing
		// service, so googlePay finds no service.
		GooglePlaySdk.getInstance().onDestroy(Robolectric.buildActivity(Activity.class).get());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.removeService(new ComponentName("com.android.vending", InAppBillingService.class.getName()));
		// The failure reaches the player as a toast holding code 3 and its message.
		assertTrue(run("googlePay nogi.coins.30 1000 g3 3").contains("toast \"3:Billing Unavailable\""));
	}

	@Test
	public void promotionsGoToUnityOnPurchasesUpdatedAndAreConsumedOnRequest() {
		// An owned promo.gift purchase that was never bought through the game.
		String json = InAppBillingService.addPurchase(RuntimeEnvironment.getApplication().getPackageName(), "promo.gift", null, "");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		// getLang serves only as some call whose output collects what the broadcast sent to Unity.
		String out = run("getLang");
		assertTrue(out, out.contains("UnitySendMessage Main GameObject getPromotionsBack " + json + "|inapp|"));
		// The message fields are the purchase JSON, the type and a third field that consuming
		// needs back.
		String[] parts = out.split(" getPromotionsBack ")[1].trim().split("\\|");
		// Quotes inside the JSON are escaped, so the command line keeps it as one argument.
		out = run("googlePlayConsumePurchase \"" + json.replace("\"", "\\\"") + "\" inapp " + parts[2]);
		assertTrue(out, out.contains("UnitySendMessage Main GameObject consumPromotionsOK " + json + "|inapp|" + parts[2]));
		// Consuming removes the purchase from the owned list.
		assertTrue(InAppBillingService.ownedPurchases().isEmpty());
	}

	@Test
	public void paycallbackCountsJpCoinsAtTwoAndAHalfAndTracksNothingInCn() throws Exception {
		String paid = "paycallback 0 \"{\\\"retcode\\\":0,\\\"data\\\":{\\\"pay_amount\\\":\\\"10000\\\",\\\"pay_coins\\\":\\\"300\\\"}}\"";
		// In the jp area, 300 paid coins / 2.5 = 120.0 USD, reported to AppsFlyer, Gocpa and
		// AdWords remarketing.
		reopen("nogi.area_name", "jp", "nogi.app_lyname", "tw_kl");
		run(paid);
		assertTrue(AppsFlyerLib.calls.toString(), AppsFlyerLib.calls.contains("AppsFlyerLib trackEvent af_purchase {af_currency=USD, af_revenue=120.0}"));
		assertTrue(GocpaUtil.calls.toString(), GocpaUtil.calls.toString().contains("Purchase 120.0 USD"));
		assertTrue(AdWordsRemarketingReporter.calls.toString(), AdWordsRemarketingReporter.calls.toString().contains("value=120.0"));
		AppsFlyerLib.calls.clear();
		// With location cn the same callback sends no purchase event.
		reopen("Beldelin.location", "cn");
		run(paid);
		assertFalse(AppsFlyerLib.calls.toString(), AppsFlyerLib.calls.toString().contains("af_purchase"));
	}

	@Test
	public void thirdCallbackTracksCoinsOverThreeAndSkipsANonNumber() {
		// 30 coins / 3 = 10.0 USD; lots is not a number and is skipped, so only one af_purchase is
		// sent.
		run("thirdCallback 30");
		run("thirdCallback lots");
		// Splitting on the event name gives one more piece than there are events, so length - 1
		// counts them.
		assertEquals(1, AppsFlyerLib.calls.toString().split("af_purchase").length - 1);
		assertTrue(AppsFlyerLib.calls.contains("AppsFlyerLib trackEvent af_purchase {af_currency=USD, af_revenue=10.0}"));
	}
}
