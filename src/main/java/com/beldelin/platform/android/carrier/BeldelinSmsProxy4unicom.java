/*
 * Carrier SMS payment through the dcLoader Utils singleton. init marks the proxy ready and reports
 * code 0 at once. An online pay shows a progress dialog and asks the platform for a "unicom"
 * order, and the order callback carries the flow on. The offline path posts a runnable to the UI
 * thread instead. Both routes end in one of the doPay overloads, which give the SDK a result
 * listener bound to this proxy and to the caller's purchase listener.
 */
package com.beldelin.platform.android.carrier;

import android.app.Activity;
import android.app.Application;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinSmsProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.unicom.dcLoader.Utils;

/**
 * China Unicom SMS pay. Its SDK is initialised by the application (initSDK, reflected from
 * BeldelinSmsProxy.initCarrierSdk once libmegjb is loaded), so init only reports.
 */
public class BeldelinSmsProxy4unicom extends BeldelinSmsProxy {

	public static void initSDK(Application application) {
		Utils.getInstances().initSDK(application, null);
	}

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		// hasInit comes from the base class and is set before the callback runs, so the callback
		// already sees the proxy as ready.
		hasInit = true;
		callback.onComplete(0, "");
	}

	@Override
	protected void netPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		// The dialog stays up until the order callback deals with it; pay starts only after the
		// server order arrives.
		BeldelinToastUtil.showProgressDialog(activity, "", "请稍后……");
		Beldelin.getOrder("unicom", new UnicomOrderCallback(this, activity, cpOrderId, purchaseListener));
	}

	@Override
	protected void danjiPay(Activity activity, String itemName, String cpOrderId, int price, Beldelin.PurchaseListener purchaseListener) {
		activity.runOnUiThread(new UnicomPayRunnable(this, activity, cpOrderId, itemName, purchaseListener));
	}

	/**
	 * Online route: the server order id goes to payOnline together with the pay code and
	 * monthType.
	 */
	void doPay(Activity activity, String payCode, String monthType, String orderId, Beldelin.PurchaseListener purchaseListener) {
		Utils.getInstances().payOnline(activity, payCode, monthType, orderId, new UnicomPayResultListener(this, purchaseListener));
	}

	void doPay(Activity activity, String payCode, String payInfo, Beldelin.PurchaseListener purchaseListener) {
		Utils.getInstances().pay(activity, payCode, new UnicomSdkPayResultListener(this, purchaseListener));
	}
}
