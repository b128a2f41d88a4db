/*
 * Receives the result when QQ payment returns to the app through an intent whose data URI carries
 * the outcome. Only when pay_result is "0" does it look for sp_billno in the decoded data string
 * and report it with code 0 to the proxy's purchase listener. The purchase is then closed with 0
 * if a bill number was reported and 1 otherwise, and the activity finishes.
 */
package com.beldelin.platform.android.paybyqq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinUtil;

import java.net.URLDecoder;

/**
 * QQ成功返回
 * **/
public class QQPaySuccessActivity extends Activity {
	
	public Beldelin.PurchaseListener purchaseListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		purchaseListener = BeldelinProxy.getInstance().purchaseListener;
		super.onCreate(savedInstanceState);
		// 获取intent，判断成功或失败
		Intent intent = getIntent();
		if (intent != null) {
			String payResult = intent.getDataString();
			BeldelinUtil.logd("com.beldelin.platform.android.paybyqq", "payResult:"+payResult);
			
			boolean isSuccess = false;
			// Only an answer whose pay_result is 0 is a paid bill.
			boolean paid = "0".equals(intent.getData().getQueryParameter("pay_result"));
			// The data string is URL-decoded twice, then split on &. For example,
			// "...?pay_result=0&sp_billno=ABC" yields a last piece "sp_billno=ABC", which becomes
			// "ABC" at the replace.
			String[] strs = URLDecoder.decode(URLDecoder.decode(payResult)).split("&");
			for (String str : strs) {
				// Any piece containing sp_billno= matches, so several matching pieces call the
				// listener once each. The listener is read from the proxy again here rather than
				// from the cached field.
				if (paid && str.indexOf("sp_billno=") != -1) {
					String sp_billno = str.replace("sp_billno=", "");
					if(BeldelinProxy.getInstance().purchaseListener!=null) {
						BeldelinProxy.getInstance().purchaseListener.onComplete(0, sp_billno);
					}
					isSuccess = true;
				}
			}
			Beldelin.purchaseClose(isSuccess ? 0 : 1, "QQPay purchase finish");
			finish();
		}
	}
}
