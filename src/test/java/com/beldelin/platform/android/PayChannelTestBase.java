/*
 * Gives pay channel tests a fixed order: channel() sets meta-data first, then the SDK initializes,
 * a new account registers and the purchase-success listener is set. Keys added through meta are
 * recorded and removed from Beldelin.metaData after each test. closes and keptReceipt read what
 * the game logged and what the SDK stored in its preferences.
 */
package com.beldelin.platform.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.beldelin.host.GameTestBase;

import org.junit.After;
import org.junit.Before;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay channel tests: a new account logged in through the host, the manifest's meta-data added to per test, and
 * what the game hears: purchase closes (the doPay/doWebPay listener's log lines, "code:msg") and the
 * purchase-success listener's calls.
 */
public abstract class PayChannelTestBase extends GameTestBase {
	/**
	 * A counter shared by all tests which, with the nanoTime digits, keeps account names distinct,
	 * for example payer3x41234.
	 */
	private static int accounts;
	private final List<String> added = new ArrayList<String>();
	protected final List<String> successes = new ArrayList<String>();

	/** The channel's meta-data and stand-in state, set before the SDK's init reads Beldelin.payChannel. */
	protected abstract void channel() throws Exception;

	@Before
	public void logIn() throws Exception {
		channel();
		run("initSDk");
		run("Login");
		run("type 1 payer" + (++accounts) + "x" + System.nanoTime() % 100000);
		run("type 2 secret1");
		run("click \u6ce8\u518c");
		BeldelinProxy.getInstance().setPurchaseSuccessListener(new Beldelin.PurchaseListener() {
			@Override
			public void onComplete(int code, String msg) {
				successes.add(code + ":" + msg);
			}
		});
	}

	@After
	public void dropMeta() {
		for (String key : added)
			Beldelin.metaData.remove(key);
	}

	/** Adds to the meta-data the SDK has read (Beldelin.metaData) and to the package's own (read by getMetadata). */
	protected void meta(String key, Object value) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		Bundle bundle = new Bundle();
		// Integer values go in as ints; any other value is cast to String, so any other type
		// throws ClassCastException.
		if (value instanceof Integer)
			bundle.putInt(key, (Integer) value);
		else
			bundle.putString(key, (String) value);
		// Written to both places, so code reading either one sees the value.
		info.metaData.putAll(bundle);
		Beldelin.metaData.putAll(bundle);
		added.add(key);
	}

	/** Each purchase close the game heard, "code:msg". */
	protected static List<String> closes() {
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nogi"))
			if (item.msg.contains(" onComplete:"))
				list.add(item.msg.substring(item.msg.indexOf(" onComplete:") + 12).replaceFirst("arg1:", ":"));
		return list;
	}

	/** The receipt kept for the platform server while it has not confirmed the order. */
	protected static JSONObject keptReceipt(String orderId) throws Exception {
		// "{}" stands for no receipt kept under that order id.
		return new JSONObject(RuntimeEnvironment.getApplication().getSharedPreferences("BeldelinOrderList", Context.MODE_PRIVATE)
				.getString(orderId, "{}"));
	}
}
