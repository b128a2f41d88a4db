/*
 * Handles the reply to the "qpay" order request and always hides the progress dialog first. On
 * code 0 it parses the data as JSON, copies token_id and sign into the owning PayByQQIAP, and
 * launches QQ payment if mobile QQ is usable. Every failure shows a message and ends with
 * Beldelin.purchaseClose: 1 when QQ is unavailable, -1 for a bad reply, and the server's own code
 * otherwise.
 */
package com.beldelin.platform.android.paybyqq;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.tenpay.paybyqq.Tenpay;

import org.json.JSONException;
import org.json.JSONObject;

final class PayByQQOrderListener implements Beldelin.GetOrderListener {
	PayByQQOrderListener(PayByQQIAP qqiap, Context con) {
		this.payIap = qqiap;
		this.context = con;
	}

	final PayByQQIAP payIap;
	final Context context;
	@Override
	public void onComplete(int code, String msg,
			BeldelinDataEntity data) {
		BeldelinToastUtil.hideProgressDialog();
		if (code == 0) {
			String params = data.getData();
			JSONObject json;
			try {
				json = BeldelinUtil.parseJson(params);
				// tokenId is assigned before sign is read, so a reply with token_id but no sign
				// still overwrites tokenId before the JSONException.
				payIap.tokenId = json.getString("token_id");
				payIap.sign = json.getString("sign");

				// The check gets the application context, while the payment launch uses the
				// context originally passed to purchase.
				boolean result = Tenpay.checkMobileQQ(context.getApplicationContext());
				if (result) {
					Tenpay.startQQPay(context, payIap.tokenId);
				} else {
					BeldelinToastUtil.showMessage(context, "很抱歉，当前手机未安装QQ或版本不支持。");
					Beldelin.purchaseClose(1, "QQPay purchase finish");
				}
			} catch (JSONException e) {
				BeldelinToastUtil.showMessage(context,
						"生成订单失败，请稍后再试");
				Beldelin.purchaseClose(-1, "QQPay create order error");
			}
		} else {
			BeldelinToastUtil.showMessage(context, msg);
			Beldelin.purchaseClose(code, "QQPay create order error");
		}
	}
}
