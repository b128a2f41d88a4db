/*
 * BeldelinSmsProxy subclass that maps init, exit, network pay and local pay onto GameInterface
 * calls, with results coming back through the Cmgame callback classes.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinSmsProxy;
import com.beldelin.platform.android.BeldelinToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * China Mobile game billing SMS pay. Exit goes through the SDK's exit dialog.
 */
public class BeldelinSmsProxy4cmgame extends BeldelinSmsProxy {

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		GameInterface.initializeApp(activity);
		// Init is reported as succeeded straight away, and hasInit is set first, so code reacting
		// to the callback already sees the proxy as initialised.
		hasInit = true;
		callback.onComplete(0, "");
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback callback) {
		GameInterface.exit(activity, new CmgameExitCallback(this, callback));
	}

	@Override
	protected void netPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		BeldelinToastUtil.showProgressDialog(activity, "", "请稍后……");
		// A progress dialog goes up, then an order is requested under the channel name cmgame;
		// CmgameOrderCallback gets the activity, cpOrderId and listener.
		Beldelin.getOrder("cmgame", new CmgameOrderCallback(this, activity, cpOrderId, purchaseListener));
	}

	// The local order id is made from the current time, as MobilePayRunnable does.
	@Override
	protected void danjiPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		// Here cpOrderId serves as the billing pay code; SS prints milliseconds with at least two
		// digits, so the order id is 14 or 15 characters long.
		doPay(activity, true, cpOrderId, new SimpleDateFormat("yyMMddHHmmssSS", Locale.US).format(new Date()), purchaseListener);
	}

	void doPay(Activity activity, boolean isRepeated, String payCode, String orderId, Beldelin.PurchaseListener purchaseListener) {
		// The second SDK argument is always true here, while isRepeated comes from the caller,
		// true for local pay.
		GameInterface.doBilling(activity, true, isRepeated, payCode, orderId, new CmgamePayCallback(this, purchaseListener));
	}
}
