/*
 * Pay click on the app payment dialog. It maps the selected label through paymentChannels to a
 * channel key and calls that channel's purchase with the dialog's name and amount.
 */
package com.beldelin.platform.android;

import android.view.View;

/**
 * Pay button: starts the selected channel's purchase with the same arguments
 * BeldelinProxyStubImpl.doPurchase uses for that channel, then closes the dialog. The channel
 * reports the result through Beldelin.purchaseClose.
 */
final class PayButtonClickListener implements View.OnClickListener {
	final BeldelinPaymentAppDialog dialog;

	PayButtonClickListener(BeldelinPaymentAppDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// A label missing from the map gives null, which matches no branch and ends in the
		// no-channel toast.
		String channel = BeldelinPaymentAppDialog.paymentChannels.get(dialog.selectedChannel);
		BeldelinUtil.logd("BeldelinPaymentAppDialog", "pay:" + dialog.selectedChannel + ":" + channel);
		if ("umf".equals(channel)) {
			Beldelin.umfPurchase(dialog.context, dialog.productName, dialog.amountInCents, "h5");
		} else if ("alipay".equals(channel)) {
			// Alipay takes the main unit as a string: 1990 cents becomes 1990 / 100.0F = 19.9,
			// sent as "19.9".
			Beldelin.alipayPurchase(dialog.context, dialog.productName, String.valueOf(dialog.amountInCents / 100.0F));
		} else if ("qqpay".equals(channel)) {
			// QQ takes the cents as a string first, the product name second, and an empty extra.
			Beldelin.qqPurchase(dialog.context, String.valueOf(dialog.amountInCents), dialog.productName, "");
		} else if ("weixin".equals(channel)) {
			Beldelin.weixinPurchase(dialog.context, dialog.productName, dialog.amountInCents);
		} else {
			// No available channel is selected: the dialog stays; back cancels it.
			BeldelinToastUtil.showMessage(dialog.context, "暂无可用的支付方式");
			return;
		}
		dialog.dismiss();
	}
}
