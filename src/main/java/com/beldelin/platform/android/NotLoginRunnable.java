/*
 * Order is fixed: dismiss, toast, then purchaseClose, so the game hears of the failure only after
 * the dialog is gone.
 */
package com.beldelin.platform.android;

/**
 * Posted by BeldelinPaymentAppDialog.onCreate when no user is logged in: closes the dialog and
 * reports as Beldelin.appPay does for a logged-out user.
 */
final class NotLoginRunnable implements Runnable {
	final BeldelinPaymentAppDialog dialog;

	NotLoginRunnable(BeldelinPaymentAppDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		BeldelinToastUtil.showMessage(dialog.context, "请登录账号");
		Beldelin.purchaseClose("用户未登录");
	}
}
