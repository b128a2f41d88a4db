/*
 * Under BeldelinToastUtil.lock, dismisses whichever of the two shared progress dialogs is set,
 * then nulls both fields.
 */
package com.beldelin.platform.android;

final class HideProgressTask implements Runnable {

	@Override
	public final void run() {
		synchronized (BeldelinToastUtil.lock) {
			try {
				if (BeldelinToastUtil.progressDialog != null)
					BeldelinToastUtil.progressDialog.dismiss();
				if (BeldelinToastUtil.beldelinProgressDialog != null)
					BeldelinToastUtil.beldelinProgressDialog.dismiss();
			} catch (Exception e) {
			}
			// Reached even when a dismiss throws, so both fields always end null.
			BeldelinToastUtil.progressDialog = null;
			BeldelinToastUtil.beldelinProgressDialog = null;
		}
	}
}
