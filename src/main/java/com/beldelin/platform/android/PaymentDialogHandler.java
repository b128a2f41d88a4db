/*
 * Receives the channel lookup result on the dialog's looper and updates the selection and the pay
 * button from it.
 */
package com.beldelin.platform.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of BeldelinPaymentAppDialog. Message what = 0 carries the label of the first
 * available channel, or null when no channel is available; that label becomes the selection and
 * the pay button text.
 */
final class PaymentDialogHandler extends Handler {
	final BeldelinPaymentAppDialog dialog;

	PaymentDialogHandler(BeldelinPaymentAppDialog dialog, Looper looper) {
		super(looper);
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what != 0)
			return;
		// Null becomes an empty string, so selectedChannel is never null after this message.
		dialog.selectedChannel = msg.obj == null ? "" : (String) msg.obj;
		if (dialog.payButton != null) {
			// With no channel the button says so and stays disabled.
			dialog.payButton.setText(msg.obj == null ? "暂无可用的支付方式" : dialog.selectedChannel);
			// Clickable only when a label arrived.
			dialog.payButton.setEnabled(msg.obj != null);
		}
	}
}
