/*
 * Click handler for the confirm's OK: it dismisses the payment dialog first, then reports the
 * close through Beldelin.purchaseClose with a reason text naming the back-press path.
 */
package com.beldelin.platform.android;

import android.content.DialogInterface;

/**
 * "OK" of the close-payment confirm: closes the payment page and reports the close, as the
 * no-confirm back branch does.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final BeldeLinPaymentDialog dialog;

	ExitConfirmListener(BeldeLinPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface confirm, int which) {
		dialog.dismiss();
		Beldelin.purchaseClose("BeldelinDialog onBackPressed");
	}
}
