/*
 * One listener per row of the channel list, built with that row's label. A click stores the label
 * as the selection, puts it on the pay button if that exists, and closes the list if it exists.
 */
package com.beldelin.platform.android;

import android.view.View;

/**
 * A row of the channel list: selects that channel, shows it on the pay button and closes the list.
 */
final class PayChannelClickListener implements View.OnClickListener {
	final BeldelinPaymentAppDialog dialog;
	final String label;

	PayChannelClickListener(BeldelinPaymentAppDialog dialog, String label) {
		this.dialog = dialog;
		this.label = label;
	}

	@Override
	public final void onClick(View v) {
		// The label, not a channel key, is stored; PayButtonClickListener maps it through
		// paymentChannels.
		dialog.selectedChannel = label;
		if (dialog.payButton != null)
			dialog.payButton.setText(label);
		if (dialog.channelDialog != null)
			dialog.channelDialog.dismiss();
	}
}
