/*
 * Click handler that shows the payment dialog's channel list, and does nothing while that list has
 * not been built.
 */
package com.beldelin.platform.android;

import android.view.View;

/**
 * "More pay ways" link: opens the channel list.
 */
final class MorePayWaysClickListener implements View.OnClickListener {
	final BeldelinPaymentAppDialog dialog;

	MorePayWaysClickListener(BeldelinPaymentAppDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.channelDialog != null)
			dialog.channelDialog.show();
	}
}
