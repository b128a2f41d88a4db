/*
 * Callback for a server order request made elsewhere. activity is used for toasts, and productName
 * and amount ride along to PayTaskRunnable, which is given this object.
 */
package com.beldelin.platform.android.hwpay;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the server order. On success the order id (Huawei's requestId) and the server's sign go to
 * PayTaskRunnable on the main thread; otherwise a toast and the purchase closes.
 */
final class OrderCallback implements Beldelin.GetOrderListener
{
	final Activity activity;
	final String productName;
	final String amount;

	OrderCallback(Activity activity, String productName, String amount)
	{
		this.activity = activity;
		this.productName = productName;
		this.amount = amount;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinDataEntity data)
	{
		// Hidden before the branch, so the spinner is gone on every outcome of the order request.
		BeldelinToastUtil.hideProgressDialog();
		if (code == 0)
		{
			try
			{
				JSONObject json = BeldelinUtil.parseJson(data.getData());
				// order_id and sign must both be present; either one missing throws JSONException
				// and lands in the catch. The pay step then runs on mainHandler's looper, not on
				// this callback's thread.
				HwIAP.mainHandler.post(new PayTaskRunnable(this, json.getString("order_id"), json.getString("sign")));
			}
			catch (JSONException e)
			{
				BeldelinToastUtil.showMessage(activity, "Failed to create the order, please try again later.");
				// -1 marks a local parse failure. Server codes are passed through unchanged in the
				// else branch.
				Beldelin.purchaseClose(-1, "hwpay create order error");
			}
		}
		else
		{
			BeldelinToastUtil.showMessage(activity, msg);
			Beldelin.purchaseClose(code, "hwpay create order error");
		}
	}
}
