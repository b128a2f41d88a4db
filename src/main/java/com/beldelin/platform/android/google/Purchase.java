/*
 * An immutable value parsed once in the constructor. Malformed JSON throws JSONException, and no
 * Purchase is made.
 */
package com.beldelin.platform.android.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as the billing service reports it: its INAPP_PURCHASE_DATA JSON and the
 * signature. Both are kept exactly as given, because they go on to the platform and back to Unity.
 */
public class Purchase {
	/**
	 * Taken from the caller as given; nothing in the JSON sets it.
	 */
	private final String itemType;
	private final String originalJson;
	private final String signature;
	/**
	 * "" when the JSON has no orderId (promo codes and test purchases).
	 */
	private final String orderId;
	private final String sku;
	private final String developerPayload;
	private final String token;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		// optString gives "" for any missing key, so sku, payload and token are also "" rather
		// than null when absent.
		this.orderId = json.optString("orderId");
		this.sku = json.optString("productId");
		this.developerPayload = json.optString("developerPayload");
		this.token = json.optString("purchaseToken");
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		// The signature is left out of this text.
		return "Purchase(type:" + itemType + "):" + originalJson;
	}
}
