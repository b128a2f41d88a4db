/*
 * Tests the carrier SMS payment path against the test host. A SIM's subscriber id and a route
 * config pick a carrier proxy, BeldelinProxy.smsPay sends the order through it, and the carrier
 * SDK's queued answer comes back as a listener code. The helpers drive each step: useChannel runs
 * initChannel and waits for its one callback, pay resets the click guard and polls until the
 * listener answers, and route sets the static SIM type and province before it calls
 * resolvePayChannel. This state lives in statics on Beldelin.metaData and BeldelinSmsProxy, so
 * clearSmsState must undo it after every test, or the next test starts with another test's
 * channel.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.beldelin.host.GameTestBase;
import com.beldelin.platform.android.carrier.BeldelinSmsProxy4cmgame;
import com.beldelin.platform.android.carrier.BeldelinSmsProxy4telecom;
import com.beldelin.platform.android.carrier.BeldelinSmsProxy4unicom;
import com.unicom.dcLoader.Utils;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Carrier SMS pay: the channel at init, BeldelinProxy.smsPay per carrier, and what a carrier proxy does for its caller. */
public class BeldelinSmsProxyTest extends GameTestBase {
	/**
	 * Channel names in the order the pay test walks them. paidNext and lastRequest map each name
	 * to its carrier SDK class, and any other name falls to unicom's Utils.
	 */
	static final String[] CARRIERS = { "mobile", "cmgame", "telecom", "unicom" };
	/**
	 * Synchronized because the listener may be called from another thread while pay polls the
	 * list. pay clears it before each call and reads only the first answer.
	 */
	final List<String> results = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Records each answer as "code msg", so the tests read the code as the text before the first
	 * space.
	 */
	final Beldelin.PurchaseListener listener = (code, msg) -> results.add(code + " " + msg);

	@After
	public void clearSmsState() {
		// Only these three keys are removed; the rest of the manifest's meta-data stays as loaded.
		for (String key : new String[] { "Beldelin.smsChannel", "Beldelin.mergeSmsSdk", "Beldelin.isNetGame" })
			Beldelin.metaData.remove(key);
		// Drops the shared proxy so that no test sees a carrier that an earlier test chose.
		BeldelinSmsProxy.channelInstance = null;
		BeldelinSmsProxy.smsRouteConfig = "";
		BeldelinSmsProxy.resolvePayChannel(RuntimeEnvironment.getApplication()); // clears the route error
	}

	@Test
	public void initSdkRoutesTheSimToItsCarrierAndCallsTheGameBackOnce() {
		sim("460030000000001"); // China Telecom
		// The configured channel says mobile, but mergeSmsSdk lets the SIM's carrier win, so
		// telecom is expected.
		Beldelin.metaData.putString("Beldelin.smsChannel", "mobile");
		Beldelin.metaData.putBoolean("Beldelin.mergeSmsSdk", true);
		run("initSDk");
		assertTrue(BeldelinSmsProxy.getChannelInstance() instanceof BeldelinSmsProxy4telecom);
		assertEquals("telecom", BeldelinSmsProxy.getChannel());
		// Counts the init log lines to prove the game's init callback fires exactly once, even
		// though the channel was rerouted.
		assertEquals(1, ShadowLog.getLogsForTag("nogi").stream().filter(l -> l.msg.startsWith("init sdk ok")).count());
	}

	@Test
	public void smsPayAnswersWhatEachCarrierSdkSays() {
		login("smspay1");
		String[] unpaid = { "1", "2", "2", "1" }; // MM and unicom's own pay report no cancel, only failure
		// For each carrier, a net-game pay with a queued success answers 0 and sends the server's
		// order id. A later local pay with nothing queued answers that carrier's code in unpaid.
		for (int i = 0; i < CARRIERS.length; i++) {
			String carrier = CARRIERS[i];
			useChannel(carrier);
			// With isNetGame set, smsPay first gets an order from the platform server, which is
			// why the carrier request must hold server.lastOrderId().
			Beldelin.metaData.putBoolean("Beldelin.isNetGame", true);
			// Queues one paid answer for gold5, so only the next pay succeeds and the pay at the
			// end of the loop does not.
			paidNext(carrier, "gold5");
			assertEquals(carrier, "0", pay("gold5").split(" ")[0]);
			assertTrue(carrier, lastRequest(carrier).contains(server.lastOrderId()));
			Beldelin.metaData.putBoolean("Beldelin.isNetGame", false);
			assertEquals(carrier, unpaid[i], pay("gold5").split(" ")[0]);
		}
	}

	@Test
	public void smsPayRefusesWithoutChannelOnRepeatsRouteErrorsAndOrderErrors() {
		run("initSDk");
		// No useChannel has run yet, so no carrier proxy exists and smsPay refuses at once with
		// code 1 and a toast.
		assertEquals("1 短代初始化失败，请检查代码", pay("gold5"));
		assertEquals("网络或系统异常，请检查", ShadowToast.getTextOfLatestToast());
		useChannel("telecom");
		Beldelin.metaData.putBoolean("Beldelin.isNetGame", true);
		// This test never logs in, so the order request is refused with code 10 and the server's
		// message.
		assertEquals("10 Please login first.", pay("gold5")); // the server's order refusal
		assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
		// Called straight after pay without resetting lastPayClickTime, so it falls inside the
		// two-second guard and gets code 1.
		BeldelinProxy.getInstance().smsPay(activity(), "gold5", "Gold", 600, listener);
		assertEquals("1 连续点击错误", results.get(results.size() - 1));
		sim("460030000000001");
		// Blocks telecom in every province and gives a message. With the telecom SIM merged in,
		// routing fails, pay answers "1 faild" and the config's msg becomes the toast.
		BeldelinSmsProxy.smsRouteConfig = "{\"default\":{\"telecom\":\"all\",\"msg\":\"维护中\"}}";
		Beldelin.metaData.putBoolean("Beldelin.mergeSmsSdk", true);
		useChannel("telecom");
		assertEquals("1 faild", pay("gold5"));
		assertEquals("维护中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resolvePayChannelRoutesBySimTypeAndProvinceConfig() {
		useChannel("mobile"); // the configured channel, kept for China Mobile SIMs
		// Each route(simType, province) result: types 0 and 1 keep the configured mobile channel,
		// 2 goes to unicom and 3 to telecom, all with no error message.
		assertEquals("[mobile|, mobile|, unicom|, telecom|]",
				Arrays.toString(new String[] { route(0, "00"), route(1, "11"), route(2, "11"), route(3, "11") }));
		// The app version's entry wins over "default"; a province list matches by substring or "all".
		BeldelinSmsProxy.smsRouteConfig = "{\"1.0\":{\"mobile\":\"11,31\",\"cmgame\":\"31\",\"msg\":\"维护中\"},"
				+ "\"default\":{\"mobile\":\"all\"}}";
		// Province 11 is in mobile's list "11,31" but not in cmgame's "31", so cmgame takes over.
		assertEquals("cmgame|", route(1, "11")); // MM blocked there, the game billing SDK is not
		// Province 31 is in both lists, so the route falls to unicom and carries the entry's msg.
		assertEquals("unicom|维护中", route(1, "31"));
		// Province 44 is in neither list. mobile stays, because the version entry is used and
		// default's "all" is not consulted.
		assertEquals("mobile|", route(1, "44"));
		// The version entry does not list telecom, so a telecom SIM stays on telecom.
		assertEquals("telecom|", route(3, "31"));
		BeldelinSmsProxy.smsRouteConfig = "{\"default\":{\"telecom\":\"all\",\"unicom\":\"51\"}}";
		// telecom is blocked everywhere, so the telecom SIM falls to unicom. The config has no
		// msg, so a built-in message becomes the error.
		assertEquals("unicom|支付系统异常，请稍后再试或选择其它档位", route(3, "44"));
		// Province 44 is not in unicom's "51", so a unicom SIM gets unicom with no error.
		assertEquals("unicom|", route(2, "44"));
		// In province 51, unicom is blocked but remains the route, now with the built-in error.
		assertEquals("unicom|支付系统异常，请稍后再试或选择其它档位", route(2, "51"));
	}

	@Test
	public void unicomPaysWithThePaycodeResourceAndTheServerOrderPaddedTo24() {
		login("smspay4");
		useChannel("unicom");
		Beldelin.metaData.putBoolean("Beldelin.isNetGame", true);
		pay("gold100");
		String order = server.lastOrderId();
		// The order id is left-padded with zeros to 24 characters: substring(order.length()) keeps
		// 24 minus its length zeros, so a 10-character id gets 14 zeros.
		assertEquals("payOnline 140100 0 " + "000000000000000000000000".substring(order.length()) + order, lastRequest("unicom"));
		pay("gold200"); // no paycode resource: the game's own id goes
		// Only the prefix is checked, because the padded order id changes on every run.
		assertTrue(lastRequest("unicom"), lastRequest("unicom").startsWith("payOnline gold200 0 0"));
	}

	@Test
	public void carrierProxyExitsThroughItsSdkDialogAndLeavesPayAndLoginToTheApp() {
		login("smspay6");
		Activity activity = activity();
		List<String> exits = new ArrayList<String>();
		Beldelin.ExitCallback exit = new Beldelin.ExitCallback() {
			public void onNodialog() {
				exits.add("nodialog");
			}

			public void onComplete() {
				exits.add("exit");
			}
		};
		// Both proxies are checked the same way. Cancel in the SDK's exit dialog leaves the
		// callback silent, exit calls onComplete once, and onNodialog never fires.
		for (BeldelinSmsProxy proxy : new BeldelinSmsProxy[] { new BeldelinSmsProxy4telecom(), new BeldelinSmsProxy4cmgame() }) {
			proxy.exit(activity, exit);
			run("click 取消");
			assertEquals(Collections.emptyList(), exits);
			proxy.exit(activity, exit);
			run("click 退出");
			assertEquals(Arrays.asList("exit"), exits);
			// Cleared so that the next proxy starts from an empty list.
			exits.clear();
		}
		BeldelinSmsProxy telecom = new BeldelinSmsProxy4telecom();
		// A telecom purchase here opens the app's payment dialog once the main looper runs; no
		// carrier request is checked.
		telecom.purchase(activity, "gold5", 600, 1, "cp1", (code, msg) -> results.add(code + " " + msg));
		idle();
		assertTrue(showing(BeldelinPaymentAppDialog.class));
		// reLogin logs the user out, reports "LoginOut success" as the game's latest message, and
		// opens the loading dialog.
		telecom.reLogin(activity, (code, msg, user) -> { });
		idle();
		assertFalse(Beldelin.isLogin());
		assertTrue(unity().toString(), unity().get(unity().size() - 1).endsWith("LoginOut success"));
		assertTrue(showing(PurchaseLoadingDialog.class));
	}

	private Activity activity() {
		// The game's activity, as held by BeldelinProxy after init.
		return BeldelinProxy.getInstance().activityRef.get();
	}

	/**
	 * The name is fixed per test, so each test that logs in uses its own name.
	 */
	private void login(String name) {
		run("initSDk");
		run("Login");
		run("type 1 " + name);
		run("type 2 secret1");
		assertTrue(run("click 注册").contains("LoginSuccess"));
	}

	private void sim(String imsi) {
		// The permission is granted first, because reading the subscriber id from TelephonyManager
		// requires READ_PHONE_STATE.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
	}

	/** The channel set up as initChannel does at init; unicom's SDK as the application sets it up. */
	private void useChannel(String carrier) {
		Beldelin.metaData.putString("Beldelin.smsChannel", carrier);
		if (carrier.equals("unicom"))
			BeldelinSmsProxy4unicom.initSDK(RuntimeEnvironment.getApplication());
		List<String> init = new ArrayList<String>();
		BeldelinSmsProxy.initChannel(activity(), (code, o) -> init.add(code + " " + o));
		// Idles the main looper in 300 ms steps, up to 40 times (12 s of looper time), until
		// initChannel answers. The next line then requires exactly one answer.
		for (int i = 0; i < 40 && init.isEmpty(); i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(carrier, 1, init.size());
	}

	/** One BeldelinProxy.smsPay (past the two-second guard) and the listener's answer. */
	private String pay(String outTradeNo) {
		try {
			// Zeroing lastPayClickTime by reflection puts every call past the two-second guard,
			// whatever the previous call did.
			Field last = BeldelinProxy.class.getDeclaredField("lastPayClickTime");
			last.setAccessible(true);
			last.set(BeldelinProxy.getInstance(), Long.valueOf(0L));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		results.clear();
		BeldelinProxy.getInstance().smsPay(activity(), outTradeNo, "Gold", 600, listener);
		// Up to 500 rounds of idling and sleeping 20 ms, about 10 s, because the answer may arrive
		// from a background thread.
		for (int i = 0; i < 500 && results.isEmpty(); i++) {
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		// One more idle runs what the answer posted, such as the toast the tests read.
		idle();
		// "no answer" makes a timeout show up as a readable assertion failure.
		return results.isEmpty() ? "no answer" : results.get(0);
	}

	private static boolean showing(Class<?> type) {
		// Counts only dialogs still showing, so a dismissed one does not pass.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns "channel|error"; for example "unicom|" means unicom with no error message.
	 */
	private static String route(int simType, String province) {
		BeldelinSmsProxy.simType = simType;
		BeldelinSmsProxy.simProvince = province;
		return BeldelinSmsProxy.resolvePayChannel(RuntimeEnvironment.getApplication()) + "|" + BeldelinSmsProxy.getErrorMsg();
	}

	private static void paidNext(String carrier, String payCode) {
		if (carrier.equals("mobile"))
			Purchase.payNext(payCode);
		else if (carrier.equals("cmgame"))
			GameInterface.payNext(payCode);
		else if (carrier.equals("telecom"))
			EgamePay.payNext(payCode);
		else
			Utils.payNext(payCode);
	}

	private static String lastRequest(String carrier) {
		// Picks the request list of the SDK behind the carrier name, and formats its last entry as
		// text.
		List<?> requests = carrier.equals("mobile") ? Purchase.requests : carrier.equals("cmgame") ? GameInterface.requests
				: carrier.equals("telecom") ? EgamePay.requests : Utils.requests;
		return String.valueOf(requests.get(requests.size() - 1));
	}
}
