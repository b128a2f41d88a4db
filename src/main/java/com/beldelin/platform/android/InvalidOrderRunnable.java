/*
 * Closes the dialog before toasting, so the message is not shown under it.
 */
package com.beldelin.platform.android;

/**
 * Posted by BeldelinPaymentAppDialog.onCreate for an empty product or an amount of 0 or less:
 * closes the dialog and reports a failed purchase.
 */
final class InvalidOrderRunnable implements Runnable {
	final BeldelinPaymentAppDialog dialog;

	InvalidOrderRunnable(BeldelinPaymentAppDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		BeldelinToastUtil.showMessage(dialog.context, "订单信息错误");
		// Code 1, with the same text the user just saw.
		Beldelin.purchaseClose(1, "订单信息错误");
	}
}
