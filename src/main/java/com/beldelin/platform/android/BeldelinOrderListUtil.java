/*
 * save merges each purchase with the current user's config values into the pending preferences
 * file, and OrderSendThread workers later call send or sendAll. send rebuilds request parameters
 * from the stored entry plus mac and imei. On success it removes the entry, appends the order id
 * to the confirmed list and tells the global purchase listener. Both send methods are synchronized
 * on the single instance, so threads post orders one after another.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Store purchases the platform server has yet to confirm. Each is kept (prefs "BeldelinOrderList",
 * one JSON entry per order id, with the buyer's uid, rid, pid and klsso) until a POST to
 * payInterfaceUrl answers retcode 0; that reply, with data
 * {pay_amount, pay_coins}, goes to the purchase success listener. Confirmed order ids are kept
 * per uid and rid for the history page. Sending happens on worker threads, one order at a time.
 */
public class BeldelinOrderListUtil {
	private static BeldelinOrderListUtil instance;
	private final Context context;

	private BeldelinOrderListUtil(Context context) {
		this.context = context;
	}

	public static synchronized BeldelinOrderListUtil getInstance(Context context) {
		// The instance is tied to the application context; a different one replaces it, and both
		// read the same preferences files.
		Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
		if (instance == null || instance.context != app)
			instance = new BeldelinOrderListUtil(app);
		return instance;
	}

	private SharedPreferences unfinished() {
		return context.getSharedPreferences("BeldelinOrderList", Context.MODE_PRIVATE);
	}

	private SharedPreferences finished() {
		return context.getSharedPreferences("BeldelinOrderIds", Context.MODE_PRIVATE);
	}

	/**
	 * Keeps the purchase; doUnFinishedPurchase sends it.
	 */
	public void platFormPurchase(Bundle purchase) {
		save(purchase);
	}

	/**
	 * Keeps the purchase and sends it now; the listener gets the result.
	 */
	public void platFormPurchase(Bundle purchase, Beldelin.PurchaseListener listener) {
		new OrderSendThread(this, save(purchase), listener).start();
	}

	public void doUnFinishedPurchase() {
		new OrderSendThread(this, null, null).start();
	}

	public String getOrderIds(String uid, String rid) {
		return finished().getString(uid + "_" + rid, "");
	}

	private String save(Bundle purchase) {
		JSONObject entry = new JSONObject();
		Bundle user = BeldelinConf.getParams("uid,rid,pid,klsso");
		try {
			for (String key : purchase.keySet())
				entry.put(key, purchase.get(key));
			for (String key : user.keySet())
				entry.put(key, user.getString(key));
		} catch (Exception e) {
			BeldelinUtil.logd("BeldelinOrderListUtil", "save:" + e.getMessage());
		}
		// Without an order_id, the key becomes order_ plus the current milliseconds, e.g.
		// order_1000 at time 1000.
		String key = TextUtils.isEmpty(entry.optString("order_id")) ? "order_" + System.currentTimeMillis() : entry.optString("order_id");
		// The entry is stored before any send, so an order that never reaches the server waits for
		// doUnFinishedPurchase.
		unfinished().edit().putString(key, entry.toString()).commit();
		return key;
	}

	final synchronized void sendAll() {
		// Each pending order is sent with no listener; a failed one stays stored for the next run.
		for (Map.Entry<String, ?> order : unfinished().getAll().entrySet())
			send(order.getKey(), null);
	}

	final synchronized void send(String key, Beldelin.PurchaseListener listener) {
		int code = -1;
		String msg = "order not found";
		try {
			// An unknown key reads as an empty object, which skips the request and reports -1 with
			// "order not found".
			JSONObject entry = new JSONObject(unfinished().getString(key, "{}"));
			Bundle params = BeldelinConf.getParams("mac,imei");
			for (Iterator<String> keys = entry.keys(); keys.hasNext();) {
				String name = keys.next();
				params.putString(name, entry.optString(name));
			}
			if (entry.length() > 0) {
				String response = BeldelinUtil.openUrl(BeldelinConf.getConf().payInterfaceUrl().buildUrl("location,lang,pid"),
						"POST", params, "");
				BeldelinDataEntity result = new BeldelinDataEntity(response);
				code = result.getRetCode();
				// On success the whole reply text is passed on, not just its message.
				msg = code == 0 ? response : result.getRetMsg();
			}
			if (code == 0) {
				unfinished().edit().remove(key).commit();
				String idsKey = entry.optString("uid") + "_" + entry.optString("rid");
				String ids = finished().getString(idsKey, "");
				// Order ids are appended comma-separated under uid_rid: "" becomes "A", then
				// "A,B".
				finished().edit().putString(idsKey, (ids.isEmpty() ? "" : ids + ",") + entry.optString("order_id")).commit();
				// The global listener hears every confirmed order, including those from sendAll.
				if (Beldelin.purchaseListener != null)
					Beldelin.purchaseListener.onComplete(0, msg);
			}
		} catch (Exception e) {
			BeldelinUtil.logd("BeldelinOrderListUtil", "send " + key + ":" + e.getMessage());
			// Any exception, from parsing, the request or a listener, reports -2 with the
			// localized request-failed text. The order stays stored unless it was already removed.
			code = -2;
			msg = BeldelinLang.getInstance().requestFailed();
		}
		// Null for sendAll and doUnFinishedPurchase; only the direct purchase path gets its result
		// here.
		if (listener != null)
			listener.onComplete(code, msg);
	}
}
