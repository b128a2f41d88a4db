/*
 * BeldelinSmsProxy subclass that maps init, exit, network pay and local pay onto EgamePay, with
 * results coming back through the Telecom callback classes.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinSmsProxy;
import com.beldelin.platform.android.BeldelinToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * China Telecom egame SMS pay. Exit goes through the SDK's exit dialog.
 */
public class BeldelinSmsProxy4telecom extends BeldelinSmsProxy {

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		EgamePay.init(activity);
		// Init reports success immediately after EgamePay.init, with hasInit set before the
		// callback runs.
		hasInit = true;
		callback.onComplete(0, "");
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback callback) {
		EgamePay.exit(activity, new TelecomExitListener(this, callback));
	}

	@Override
	protected void netPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		BeldelinToastUtil.showProgressDialog(activity, "", "请稍后……");
		// An order is requested under the channel name telecom; the callback gets cpOrderId,
		// itemName and price as well as the listener.
		Beldelin.getOrder("telecom", new TelecomOrderCallback(this, activity, cpOrderId, itemName, price, purchaseListener));
	}

	@Override
	protected void danjiPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		// Local pay needs no server order and goes straight to the UI thread.
		activity.runOnUiThread(new TelecomPayRunnable(this, activity, cpOrderId, itemName, purchaseListener));
	}

	// Price (in yuan) and order id go with the pay only when an amount is given.
	void doPay(Activity activity, String payCode, String payInfo, int amount, String orderId, Beldelin.PurchaseListener purchaseListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, payCode);
		params.put(EgamePay.PAY_PARAMS_KEY_TOOLS_DESC, payInfo);
		// With an amount of 0 or less, the SDK gets only the alias and the description.
		if (amount > 0) {
			// Cents become a yuan string: 600 gives 6, 650 gives 6.5 and 1 gives 0.01, and
			// toPlainString turns 10000 into 100 rather than 1E+2.
			params.put(EgamePay.PAY_PARAMS_KEY_TOOLS_PRICE, new BigDecimal(amount).movePointLeft(2).stripTrailingZeros().toPlainString());
			// orderId is sent as the CP parameter only together with a price.
			params.put(EgamePay.PAY_PARAMS_KEY_CP_PARAMS, orderId);
		}
		EgamePay.pay(activity, params, new TelecomPayListener(this, purchaseListener));
	}
}
