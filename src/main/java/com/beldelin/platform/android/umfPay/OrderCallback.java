/*
 * Server order callback for the umf route. merId, the close message, the amount and the debug flag
 * come from the caller. order_id, trade_no and sign come from the server response. All of them go
 * into a UmfPayControl, which BeldelinActivityUtil.start runs inside BeldelinActivity.
 */
package com.beldelin.platform.android.umfPay;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.common.BeldelinActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the server order. On success BeldelinActivity hosts UmfPayControl with the trade number and sign,
 * the order id being the receipt; otherwise a toast and the purchase closes.
 */
final class OrderCallback implements Beldelin.GetOrderListener {
	final Context context;
	final String merId;
	final String closeMessage;
	final String amount;
	final boolean debugMode;

	OrderCallback(Context context, String merId, String closeMessage, String amount, boolean debugMode) {
		this.context = context;
		this.merId = merId;
		this.closeMessage = closeMessage;
		this.amount = amount;
		this.debugMode = debugMode;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinDataEntity data) {
		// Dismissed before the branch, so neither outcome leaves a spinner showing.
		BeldelinToastUtil.hideProgressDialog();
		if (code == 0) {
			try {
				// A missing order_id, trade_no or sign throws JSONException, which is handled in
				// the catch.
				JSONObject json = BeldelinUtil.parseJson(data.getData());
				BeldelinActivityUtil.start(context, new UmfPayControl(merId, closeMessage, json.getString("order_id"),
						json.getString("trade_no"), amount, json.getString("sign"), debugMode));
			} catch (JSONException e) {
				BeldelinToastUtil.showMessage(context, "生成订单失败，请稍后再试");
				// A parse failure closes with 1 here, while the hwpay route uses -1. Server codes
				// pass through unchanged in the else branch.
				Beldelin.purchaseClose(1, "umf create order error");
			}
		} else {
			BeldelinToastUtil.showMessage(context, msg);
			Beldelin.purchaseClose(code, "umf create order error");
		}
	}
}
