/*
 * Both pay paths end in doPay with quantity 1: netPay first gets a server order under the channel
 * name mobile, while danjiPay goes straight to the UI thread.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinSmsProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import mm.purchasesdk.Purchase;

/**
 * China Mobile MM SMS pay. Init reports once, through MobilePurchaseListener.onInitFinish or, if the
 * SDK stays silent, MobileInitTimeoutTask; either then calls clearInitInfo. Every pay is for one item.
 */
public class BeldelinSmsProxy4mobile extends BeldelinSmsProxy {
	/**
	 * Set by init and nulled by clearInitInfo once init has reported.
	 */
	Beldelin.initCallback initCallback;
	/**
	 * Kept so that clearInitInfo removes exactly this posted runnable from the handler.
	 */
	private MobileInitTimeoutTask initTimeout;

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		// hasInit is set before the SDK answers, so it means init was started, not that it
		// succeeded.
		hasInit = true;
		initCallback = callback;
		initTimeout = new MobileInitTimeoutTask(this);
		// The timeout is posted before the SDK call, so the 10000 ms wait is armed even if the
		// code below throws.
		BeldelinToastUtil.handler.postDelayed(initTimeout, 10000);
		try {
			Purchase purchase = Purchase.getInstance();
			purchase.setAppInfo(BeldelinUtil.getResourcesString(activity, "beldelin_mm_appid"),
					BeldelinUtil.getResourcesString(activity, "beldelin_mm_appkey"));
			purchase.init(activity, new MobilePurchaseListener(this, null));
		} catch (Exception e) {
			// Only logged; if the SDK never answers, the timeout task ends the wait.
			BeldelinUtil.logd("BeldelinSmsProxy4mobile", "init error:" + e.getMessage());
		}
	}

	void clearInitInfo() {
		initCallback = null;
		// Removing the timeout stops a second init report after the SDK has already answered.
		BeldelinToastUtil.handler.removeCallbacks(initTimeout);
	}

	@Override
	protected void netPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		BeldelinToastUtil.showProgressDialog(activity, "", "请稍后……");
		// The order callback carries quantity 1 along with cpOrderId and itemName.
		Beldelin.getOrder("mobile", new MobileOrderCallback(this, activity, 1, cpOrderId, itemName, purchaseListener));
	}

	@Override
	protected void danjiPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		// Local pay skips the server order and runs MobilePayRunnable on the UI thread.
		activity.runOnUiThread(new MobilePayRunnable(this, 1, activity, cpOrderId, itemName, purchaseListener));
	}

	void doPay(Activity activity, String payCode, String payInfo, int quantity, String orderId, Beldelin.PurchaseListener purchaseListener) {
		BeldelinUtil.logd("BeldelinSmsProxy4mobile", "pay:" + payCode + ":" + payInfo + ":" + quantity + ":" + orderId);
		// payInfo is only logged; the SDK gets payCode, quantity and orderId, and each call gets a
		// fresh listener wrapping this purchase's listener.
		Purchase.getInstance().order(activity, payCode, quantity, orderId, false, new MobilePurchaseListener(this, purchaseListener));
	}
}
