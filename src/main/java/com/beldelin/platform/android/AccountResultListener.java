/*
 * One instance serves all four listener types and wraps each answer in an AccountResultRunnable
 * posted to BeldelinToastUtil's handler.
 */
package com.beldelin.platform.android;

/**
 * Takes every server answer PurchaseLoadingDialog waits for (login, register, bind, pay check) and
 * hands it to the dialog on the UI thread.
 */
final class AccountResultListener implements Beldelin.LoginListener, Beldelin.RegistListener, Beldelin.BindListener,
		Beldelin.RequestDataListener {
	final PurchaseLoadingDialog dialog;

	AccountResultListener(PurchaseLoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		BeldelinToastUtil.handler.post(new AccountResultRunnable(dialog, code, msg, user));
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinDataEntity data) {
		// The data payload is dropped, so the dialog gets a null user for this answer.
		BeldelinToastUtil.handler.post(new AccountResultRunnable(dialog, code, msg, null));
	}
}
