/*
 * Click handler for the cancel button of the confirm shown before closing the payment page; it
 * does nothing, so the payment page stays as it was.
 */
package com.beldelin.platform.android;

import android.content.DialogInterface;

/**
 * "Cancel" of the close-payment confirm: the payment page stays open.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	final BeldeLinPaymentDialog dialog;

	ExitCancelListener(BeldeLinPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface confirm, int which) {
	}
}
