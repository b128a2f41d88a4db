/*
 * Carries one server answer (code, message, and the user or null) to
 * PurchaseLoadingDialog.onResult when the handler runs it.
 */
package com.beldelin.platform.android;

final class AccountResultRunnable implements Runnable {
	final PurchaseLoadingDialog dialog;
	final int code;
	final String msg;
	final BeldelinEntity user;

	AccountResultRunnable(PurchaseLoadingDialog dialog, int code, String msg, BeldelinEntity user) {
		this.dialog = dialog;
		this.code = code;
		this.msg = msg;
		this.user = user;
	}

	@Override
	public final void run() {
		dialog.onResult(code, msg, user);
	}
}
