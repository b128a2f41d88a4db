/*
 * The hwpay SDK's completion handler, which turns its result map into a purchaseClose call.
 */
package com.beldelin.platform.android.hwpay;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.huawei.oversea.pay.api.IPayHandler;

import java.util.Map;

/**
 * Closes the purchase with the pay SDK's returnCode: 0 paid, anything else not paid.
 */
final class PayResultListener implements IPayHandler
{
	@Override
	public final void onFinish(Map<String, String> result)
	{
		BeldelinUtil.logd("com.beldelin.platform.android.hwpay.HwIAP", "pay result:" + result);
		// returnCode must hold an integer, since parseInt throws NumberFormatException for null or
		// other text. A missing errMsg shows up as "null" in the description.
		Beldelin.purchaseClose(Integer.parseInt(result.get("returnCode")), "hwpay purchase finish:" + result.get("errMsg"));
	}
}
